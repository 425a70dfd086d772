/*
 * Binding for bottom_sheet that exposes the delete button, looked up by id once;
 * ViewResultsActivity attaches the delete action to it.
 */
package net.valnetra.bigfilefinder.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.valnetra.bigfilefinder.R;

public class BottomSheetBindingImpl extends ViewDataBinding {
  public final Button deleteButton;

  public BottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    deleteButton = root.findViewById(R.id.deleteButton);
  }
}
