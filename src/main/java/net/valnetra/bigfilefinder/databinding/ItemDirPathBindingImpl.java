/*
 * Binding for one folder row. setDirPath, or setVariable with BR.dirPath, only stores the path,
 * and executeBindings copies it into pathText when the adapter calls executePendingBindings. The
 * remove button is exposed for the adapter to wire.
 */
package net.valnetra.bigfilefinder.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.valnetra.bigfilefinder.BR;
import net.valnetra.bigfilefinder.R;

public class ItemDirPathBindingImpl extends ViewDataBinding {
  public final TextView pathText;
  public final Button removeButton;

  private String mDirPath;

  public ItemDirPathBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    pathText = root.findViewById(R.id.pathText);
    removeButton = root.findViewById(R.id.removeButton);
  }

  public void setDirPath(String dirPath) {
    mDirPath = dirPath;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    if (variableId == BR.dirPath) {
      setDirPath((String) value);
      return true;
    }
    // Any other variable id is rejected by returning false.
    return false;
  }

  @Override
  protected void executeBindings() {
    pathText.setText(mDirPath);
  }
}
