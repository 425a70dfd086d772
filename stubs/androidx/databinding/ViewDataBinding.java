/* Stand-in for androidx.databinding's runtime, which no registry here serves. */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {

    private final View mRoot;

    /**
     * bindingComponent is ignored here; the library's binding keeps it.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    public void executePendingBindings() {
        executeBindings();
    }

    protected void executeBindings() {
    }
}
