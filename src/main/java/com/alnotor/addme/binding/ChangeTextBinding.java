/*
 * Keeps an EditText and a TagView in step with a SettingFieldViewModel. Setting the view model, or
 * an all-properties notification from it, marks the binding dirty and asks for a rebind.
 * executeBindings then copies the hint, line limit, text and tags into the views in one pass. The
 * flags are read and cleared under the object's lock, so a change that arrives during a pass marks
 * a new rebind instead of being lost.
 */
package com.alnotor.addme.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alnotor.addme.common.util.ViewUtils;
import com.alnotor.addme.viewmodel.SettingFieldViewModel;
import com.cunoraz.tagview.TagView;

/**
 * Binds the text-setting screen (layout fragment_setting_change_text) to a SettingFieldViewModel:
 * the field's hint, value and line count, and in tag mode the tag list, shown only then. Dirty
 * bits: 0x1 view model, 0x2 full rebind.
 */
public class ChangeTextBinding extends ViewDataBinding {

    private final LinearLayout layoutRoot;
    public final EditText editText;
    public final TagView tagView;
    private SettingFieldViewModel viewModel;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces the value with 0x2
     * before any rebind can read it.
     */
    private long dirtyFlags = -1;

    public ChangeTextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slots 0 to 2 come from the layout's binding tags. No include or id table is passed, so
        // only tagged views are found.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.editText = (EditText) bindings[1];
        this.editText.setTag(null);
        this.tagView = (TagView) bindings[2];
        this.tagView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ChangeTextBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also fails this equals test, so an untagged view throws too.
        if (!"layout/fragment_setting_change_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChangeTextBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    public void setViewModel(SettingFieldViewModel viewModel) {
        // Registers the new view model in observable slot 0 and moves the change listener off the
        // previous one. onFieldChange then receives the new view model's notifications.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) {
            return false;
        }
        setViewModel((SettingFieldViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, the "_all" id, marks the view model dirty. A notification for a single
        // property id returns false and causes no rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs after the fragment has bound the setting to the view model. The value is put in the
     * field only outside tag mode; in tag mode the field takes the tag being typed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SettingFieldViewModel viewModel = this.viewModel;
        // Without a view model or its model, the pass only clears the flags and the views keep
        // what they showed. Example: after invalidateAll, 0x2 & 0x3 is nonzero, so a ready view
        // model is copied over in full.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null && viewModel.getModel() != null) {
            boolean tagMode = viewModel.isTagMode();
            this.editText.setHint(viewModel.getHint());
            this.editText.setMaxLines(viewModel.getMaxLines());
            if (!tagMode) {
                this.editText.setText(viewModel.getValue());
                ViewUtils.setCursorAtEnd(this.editText, viewModel.getValue());
            }
            this.tagView.setVisibility(tagMode ? View.VISIBLE : View.GONE);
            // The tags are passed even outside tag mode, while the TagView is hidden.
            ViewUtils.setTags(this.tagView, viewModel.getTags());
        }
    }
}
