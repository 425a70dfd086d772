/*
 * Binding for dialog_pick_number that exposes its NumberPicker, found by id once; MainActivity
 * sets the 1 to 100 range and reads the chosen value from it.
 */
package net.valnetra.bigfilefinder.databinding;

import android.view.View;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.valnetra.bigfilefinder.R;

public class DialogPickNumberBindingImpl extends ViewDataBinding {
  public final NumberPicker numberPicker;

  public DialogPickNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    numberPicker = root.findViewById(R.id.numberPicker);
  }
}
