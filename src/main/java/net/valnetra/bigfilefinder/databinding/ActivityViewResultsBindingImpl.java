/*
 * Binding for activity_view_results that holds its result list, found by id in the constructor;
 * ViewResultsActivity sets the adapter and the item clicks on it.
 */
package net.valnetra.bigfilefinder.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.valnetra.bigfilefinder.R;

public class ActivityViewResultsBindingImpl extends ViewDataBinding {
  public final ListView resultList;

  public ActivityViewResultsBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    resultList = root.findViewById(R.id.resultList);
  }
}
