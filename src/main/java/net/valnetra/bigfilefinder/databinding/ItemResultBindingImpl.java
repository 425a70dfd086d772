/*
 * Binding for one result row. The FoundFile is stored by setResult, or by setVariable with
 * BR.result, and is written to the views only when executeBindings runs: the path as it is, and
 * the size in bytes as a readable unit string for the context's locale.
 */
package net.valnetra.bigfilefinder.databinding;

import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.valnetra.bigfilefinder.BR;
import net.valnetra.bigfilefinder.R;
import net.valnetra.bigfilefinder.persistence.FoundFile;

public class ItemResultBindingImpl extends ViewDataBinding {
  public final TextView pathText;
  public final TextView sizeText;

  private FoundFile mResult;

  public ItemResultBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    pathText = root.findViewById(R.id.pathText);
    sizeText = root.findViewById(R.id.sizeText);
  }

  public void setResult(FoundFile result) {
    mResult = result;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    if (variableId == BR.result) {
      setResult((FoundFile) value);
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // setResult must come first: with no result stored, mResult is null and this line throws.
    pathText.setText(mResult.path);
    sizeText.setText(Formatter.formatFileSize(getRoot().getContext(), mResult.size));
  }
}
