/*
 * Binding for activity_main that finds its four views by id in the root once, in the constructor;
 * MainActivity wires the list adapter and the button clicks through these fields. An id missing
 * from the layout leaves its field null.
 */
package net.valnetra.bigfilefinder.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.valnetra.bigfilefinder.R;

public class ActivityMainBindingImpl extends ViewDataBinding {
  public final ListView dirList;
  public final Button addDirButton;
  public final Button numberButton;
  public final Button searchButton;

  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    dirList = root.findViewById(R.id.dirList);
    addDirButton = root.findViewById(R.id.addDirButton);
    numberButton = root.findViewById(R.id.numberButton);
    searchButton = root.findViewById(R.id.searchButton);
  }
}
