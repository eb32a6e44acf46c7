/*
 * Binds the login screen to a LoginViewModel in both directions. Email and password text and their
 * error messages flow from the model's ObservableField members into the views. Typing in the two
 * EditTexts is written back through InverseBindingListeners. There are six observable slots (0
 * passwordError, 1 email, 2 emailError, 3 password, 4 toolbar, 5 view model), each with dirty bit
 * 1 << slot, plus 0x40 for a full invalidate. executeBindings re-reads a field when its own bit,
 * the view-model bit or the full bit is set, re-registers that field in its slot, then writes only
 * the affected views.
 */
package com.alnotor.addme.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnotor.addme.viewmodel.LoginViewModel;

import com.signatic.sfriends.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class ActivityLoginBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Eleven slots: the ScrollView root is slot 0, and slot 1 (layoutRoot) includes the toolbar
     * layout as slot 8.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1, new String[]{"toolbar"},
                        new int[]{8},
                        new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // textView1 and textView2 are found by id as slots 9 and 10 and exposed as tvTitle and
        // tvSubtitle without any binding.
        sViewsWithIds.put(R.id.textView1, 9);
        sViewsWithIds.put(R.id.textView2, 10);
    }
    public final RelativeLayout layoutRoot;
    public final EditText etEmail;
    public final TextInputLayout tilEmail;
    public final ToolbarBinding toolbar;
    public final TextView tvRegister;
    private final ScrollView scrollView;
    public final EditText etPassword;
    public final TextInputLayout tilPassword;
    public final FancyButton btnLogin;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    /**
     * emailClickListener goes on tvRegister and forwards to onForgotPasswordClick (id 1);
     * loginClickListener goes on btnLogin and forwards to onLoginClick (id 2).
     */
    private final View.OnClickListener emailClickListener;
    private final View.OnClickListener loginClickListener;
    // variables
    private LoginViewModel viewModel;
    /**
     * -1 marks everything dirty until invalidateAll sets 0x40.
     */
    private long dirtyFlags = -1;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        // Six observable slots, matching the six cases in onFieldChange.
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.layoutRoot = (android.widget.RelativeLayout) bindings[1];
        this.layoutRoot.setTag(null);
        this.etEmail = (android.widget.EditText) bindings[3];
        this.etEmail.setTag(null);
        this.tilEmail = (android.support.design.widget.TextInputLayout) bindings[2];
        this.tilEmail.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[8];
        setContainedBinding(this.toolbar);
        this.tvRegister = (android.widget.TextView) bindings[6];
        this.tvRegister.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.etPassword = (android.widget.EditText) bindings[5];
        this.etPassword.setTag(null);
        this.tilPassword = (android.support.design.widget.TextInputLayout) bindings[4];
        this.tilPassword.setTag(null);
        this.btnLogin = (mehdi.sakout.fancybuttons.FancyButton) bindings[7];
        this.btnLogin.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[9];
        this.tvSubtitle = (android.widget.TextView) bindings[10];
        setRootTag(root);
        // Listener ids 1 and 2 must match the cases in _internalCallbackOnClick.
        emailClickListener = new OnClickListener(this, 1);
        loginClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is bit 6, the full-invalidate bit, just above the six slot bits 0x1 to
                // 0x20.
                dirtyFlags = 0x40L;
        }
        // The included toolbar keeps its own flags, so it is invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setViewModel(LoginViewModel viewModel) {
        // Slot 5 watches the model itself; replacing it stops notices from the previous model.
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        // Property id 1 is the viewModel variable, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        // Each case ORs in bit 1 << localFieldId and returns true, which tells the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePasswordError((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeEmail((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeEmailError((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangePassword((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            case 5 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePasswordError(ObservableField<String> passwordError, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmail(ObservableField<String> email, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailError(ObservableField<String> emailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassword(ObservableField<String> password, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(LoginViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the lock, so edits made during this pass set new bits for the next
        // one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> viewModelPasswordError = null;
        java.lang.String viewModelEmailErrorGet = null;
        ObservableField<String> viewModelEmail = null;
        java.lang.String viewModelPasswordErrorGet = null;
        ObservableField<String> viewModelEmailError = null;
        ObservableField<String> viewModelPassword = null;
        java.lang.String viewModelEmailGet = null;
        java.lang.String viewModelPasswordGet = null;

        LoginViewModel viewModel = this.viewModel;
        // 0x6f is every bit except the toolbar's 0x10, so a toolbar-only change skips all model
        // reads.
        if ((dirtyFlags & 0x6fL) != 0) {
            // 0x61 is the full bit, the model bit or the passwordError bit. Example: a new
            // password error sets 0x1, so only this block and the tilPassword update below run.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordError
                        viewModelPasswordError = viewModel.passwordError;
                    }
                    // Registers even when the value is null. If the model or its field object
                    // changed, the old field stops being watched and the new one is followed; null
                    // leaves slot 0 empty.
                    updateRegistration(0, viewModelPasswordError);
                if (viewModelPasswordError != null) {
                    // read viewModel.passwordError.get()
                    viewModelPasswordErrorGet = viewModelPasswordError.get();
                }
            }
            // 0x62 is the full bit, the model bit or the email bit (slot 1).
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.email;
                    }
                    updateRegistration(1, viewModelEmail);
                if (viewModelEmail != null) {
                    // read viewModel.email.get()
                    viewModelEmailGet = viewModelEmail.get();
                }
            }
            // 0x64 is the full bit, the model bit or the emailError bit (slot 2).
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailError
                        viewModelEmailError = viewModel.emailError;
                    }
                    updateRegistration(2, viewModelEmailError);
                if (viewModelEmailError != null) {
                    // read viewModel.emailError.get()
                    viewModelEmailErrorGet = viewModelEmailError.get();
                }
            }
            // 0x68 is the full bit, the model bit or the password bit (slot 3).
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    updateRegistration(3, viewModelPassword);
                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
        }
        // TextViewBindingAdapter.setText leaves the view alone when its text already matches. Text
        // written back from typing therefore does not reset the EditText.
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.etEmail, viewModelEmailGet);
        }
        // Text watchers and click listeners are attached only on a full invalidate, which happens
        // once after construction or after a later invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {
            // Only the inverse listener is installed; the before, on and after text callbacks are
            // null.
            TextViewBindingAdapter.setTextWatcher(this.etEmail, (TextViewBindingAdapter.BeforeTextChanged)null,
                    (TextViewBindingAdapter.OnTextChanged)null,
                    (TextViewBindingAdapter.AfterTextChanged)null,
                    emailEtEmailAndroidTextAttrChanged);
            this.tvRegister.setOnClickListener(emailClickListener);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, (TextViewBindingAdapter.BeforeTextChanged)null,
                    (TextViewBindingAdapter.OnTextChanged)null,
                    (TextViewBindingAdapter.AfterTextChanged)null,
                    passwordEtPasswordAndroidTextAttrChanged);
            this.btnLogin.setOnClickListener(loginClickListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The static LoginViewModel.setErrorText sets tilEmail's error from the string; that
            // string is null when there is no model or no field.
            com.alnotor.addme.viewmodel.LoginViewModel.setErrorText(this.tilEmail, viewModelEmailErrorGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            com.alnotor.addme.viewmodel.LoginViewModel.setErrorText(this.tilPassword, viewModelPasswordErrorGet);
        }
        // The toolbar's bindings run on every pass, after this layout's views.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        switch(callbackId) {
            case 1:
            {
                // viewModel
                com.alnotor.addme.viewmodel.LoginViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // A click before a model is set is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onForgotPasswordClick(callbackArg_0);
                }
                break;
            }
            case 2:
            {
                // viewModel
                com.alnotor.addme.viewmodel.LoginViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onLoginClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Reads the EditText's current string and stores it in viewModel.email. That set notifies slot
     * 1, setting bit 0x2 and scheduling a rebind; the rebind writes the same text back, which
     * setText skips. Nothing is stored when the model or its email field is null.
     */
    private InverseBindingListener emailEtEmailAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.get()
            // is viewModel.email.set((java.lang.String) androidTextValue)
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // androidTextValue
            java.lang.String androidTextValue = TextViewBindingAdapter.getTextString(etEmail);
            // viewModel
            com.alnotor.addme.viewmodel.LoginViewModel viewModel = ActivityLoginBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelEmail = viewModel.email;

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {

                    viewModelEmail.set(androidTextValue);
                }
            }
        }
    };
    /**
     * Same write-back for etPassword into viewModel.password, which then notifies slot 3 and sets
     * bit 0x8.
     */
    private InverseBindingListener passwordEtPasswordAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            // is viewModel.password.set((java.lang.String) androidTextValue)
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // androidTextValue
            java.lang.String androidTextValue = TextViewBindingAdapter.getTextString(etPassword);
            // viewModel
            com.alnotor.addme.viewmodel.LoginViewModel viewModel = ActivityLoginBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {

                    viewModelPassword.set(androidTextValue);
                }
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 (the view model) is accepted; others return false.
        if (variableId != 1) {
            return false;
        }
        setViewModel((LoginViewModel) variable);
        return true;
    }
}
