/*
 * Connects a registration form of six text fields, each inside a TextInputLayout, to a
 * RegisterViewModel2 in both directions. Changes are recorded as bits in mDirtyFlags, which
 * onFieldChange and setViewModel set and executeBindings reads and clears. Bits 0x1 to 0x20 are
 * the six error ObservableFields watched in slots 0 to 5, 0x40 is the view model in slot 6, and
 * 0x80 is a full refresh. On a pass, the fields get their text from the view model and its
 * UserProfile, and each layout gets its error text from its ObservableField; a full-refresh pass
 * also installs the text watchers and the two click callbacks. Typed text flows back through the
 * inverse listeners into the view model, and taps on the age and gender fields reach
 * _internalCallbackOnClick.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alnotor.addme.model.data.UserProfile;
import com.alnotor.addme.viewmodel.LoginViewModel;
import com.alnotor.addme.viewmodel.RegisterViewModel2;
import com.signatic.sfriends.R;

/**
 * Implements OnClickListener.Listener so the two click callbacks built in the constructor call
 * back into _internalCallbackOnClick with their own source ids.
 */
public class FragmentBasicInfoBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the one view found by resource id rather than by binding tag to its slot in the
     * bindings array; slot 13 becomes rootLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_require_account, 13);
    }
    // views
    public final EditText nameEdit;
    public final TextInputLayout nameLayout;
    public final EditText passwordEdit;
    public final TextInputLayout passwordLayout;
    public final EditText emailEdit;
    public final TextInputLayout emailLayout;
    public final EditText ageEdit;
    public final TextInputLayout ageLayout;
    public final EditText confirmPasswordEdit;
    public final TextInputLayout confirmPasswordLayout;
    public final EditText genderEdit;
    public final TextInputLayout genderLayout;
    public final LinearLayout rootLayout;
    /**
     * Slot 0, the root of the layout; it is held here only so its tag can be cleared in the
     * constructor.
     */
    private final ScrollView scrollView;
    // variables
    private RegisterViewModel2 viewModel;
    // listeners
    private final View.OnClickListener mCallback1;
    /**
     * mCallback1 carries source id 1 and is set on ageEdit, and mCallback2 carries id 2 and is set
     * on genderEdit; both are attached only in a pass with bit 0x80.
     */
    private final View.OnClickListener mCallback2;
    /**
     * Pushes ageEdit's text into viewModel.setAge. The view model is read once into a local,
     * so a concurrent setViewModel cannot swap it between the null check and the call. With no
     * view model the edit is dropped. No dirty bit is set, so no rebind follows.
     */
    private InverseBindingListener ageTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String age = TextViewBindingAdapter.getTextString(ageEdit);
            RegisterViewModel2 viewModel = FragmentBasicInfoBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // setAge gets the raw typed text, which may be empty; what the field displays
                // comes from getAgeText in executeBindings, a different accessor.
                viewModel.setAge(age);
            }
        }
    };
    /**
     * Same pattern: confirmPasswordEdit's text is stored straight into the public confirmPassword field,
     * with no setter.
     */
    private InverseBindingListener confirmPasswordTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String confirmPassword = TextViewBindingAdapter.getTextString(confirmPasswordEdit);
            RegisterViewModel2 viewModel = FragmentBasicInfoBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // A plain field write raises no change notification, and executeBindings copies
                // this field back into confirmPasswordEdit only on a pass with bit 0x40 or 0x80.
                viewModel.confirmPassword = confirmPassword;
            }
        }
    };
    /**
     * emailEdit's text goes to the UserProfile returned by viewModel.getModel(), so the email is
     * kept on the profile object and not on the view model; the edit is dropped if the view model
     * or its profile is null, and no dirty bit is set.
     */
    private InverseBindingListener emailTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String email = TextViewBindingAdapter.getTextString(emailEdit);
            RegisterViewModel2 viewModel = FragmentBasicInfoBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userProfile
            UserProfile viewModelUserProfile = null;
            // viewModel.userProfile != null
            boolean viewModelUserProfileJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // getModel is called again on every change, so if the view model has swapped its
                // UserProfile, the edit lands in the current one.
                viewModelUserProfile = viewModel.getModel();

                viewModelUserProfileJavaLangObjectNull = (viewModelUserProfile) != (null);
                if (viewModelUserProfileJavaLangObjectNull) {

                    viewModelUserProfile.setEmail(email);
                }
            }
        }
    };
    /**
     * genderEdit's text goes to viewModel.setGender.
     */
    private InverseBindingListener genderTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String gender = TextViewBindingAdapter.getTextString(genderEdit);
            RegisterViewModel2 viewModel = FragmentBasicInfoBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // The field displays getGenderText rather than this value, and a tap on genderEdit
                // also goes to onGenderClick through mCallback2.
                viewModel.setGender(gender);
            }
        }
    };
    /**
     * nameEdit feeds userProfile.setName. It is dropped if either link in the chain is null.
     */
    private InverseBindingListener nameTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String name = TextViewBindingAdapter.getTextString(nameEdit);
            RegisterViewModel2 viewModel = FragmentBasicInfoBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userProfile
            UserProfile viewModelUserProfile = null;
            // viewModel.userProfile != null
            boolean viewModelUserProfileJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserProfile = viewModel.getModel();

                viewModelUserProfileJavaLangObjectNull = (viewModelUserProfile) != (null);
                if (viewModelUserProfileJavaLangObjectNull) {

                    viewModelUserProfile.setName(name);
                }
            }
        }
    };
    /**
     * passwordEdit's text is stored straight into the public password field.
     */
    private InverseBindingListener passwordTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String password = TextViewBindingAdapter.getTextString(passwordEdit);
            RegisterViewModel2 viewModel = FragmentBasicInfoBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // Like confirmPassword, this is a plain field write with no change notification.
                viewModel.password = password;
            }
        }
    };

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;
    public FragmentBasicInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 is the number of observable slots: 0 to 5 for the error fields and 6 for the view
        // model, matching the seven cases of onFieldChange.
        super(bindingComponent, root, 7);
        // 14 is the number of view slots. Index 13 comes from sViewsWithIds, and the views whose
        // tags are cleared below are the ones reached through the layout's binding tags;
        // rootLayout keeps its tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.nameEdit = (EditText) bindings[2];
        this.nameEdit.setTag(null);
        this.nameLayout = (TextInputLayout) bindings[1];
        this.nameLayout.setTag(null);
        this.passwordEdit = (EditText) bindings[10];
        this.passwordEdit.setTag(null);
        this.passwordLayout = (TextInputLayout) bindings[9];
        this.passwordLayout.setTag(null);
        this.emailEdit = (EditText) bindings[8];
        this.emailEdit.setTag(null);
        this.emailLayout = (TextInputLayout) bindings[7];
        this.emailLayout.setTag(null);
        this.ageEdit = (EditText) bindings[4];
        this.ageEdit.setTag(null);
        this.ageLayout = (TextInputLayout) bindings[3];
        this.ageLayout.setTag(null);
        this.confirmPasswordEdit = (EditText) bindings[12];
        this.confirmPasswordEdit.setTag(null);
        this.confirmPasswordLayout = (TextInputLayout) bindings[11];
        this.confirmPasswordLayout.setTag(null);
        this.genderEdit = (EditText) bindings[6];
        this.genderEdit.setTag(null);
        this.genderLayout = (TextInputLayout) bindings[5];
        this.genderLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[13];
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Ends by requesting a full refresh, so the first executeBindings both fills the fields
        // and installs the listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x80 alone is enough because every mask tested in
                // executeBindings includes it, so this one bit makes every section run, including
                // listener setup, which only 0x80 triggers.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    public static FragmentBasicInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag string; a different tag, or no tag at all,
        // throws a RuntimeException before any view is mapped.
        if (!"layout/fragment_basic_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBasicInfoBinding(bindingComponent, view);
    }
    /**
     * Each onChange helper marks its own bit and returns true only for fieldId 0; any other
     * fieldId returns false and leaves the flags as they are. passwordError owns bit 0x1, and the
     * lock guards against the read-and-clear in executeBindings.
     */
    private boolean onChangePasswordError(ObservableField<String> PasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The view model owns bit 0x40, the same bit setViewModel sets; in executeBindings that bit
     * re-reads every text field and every error field.
     */
    private boolean onChangeViewModel(RegisterViewModel2 ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * nameError owns bit 0x2.
     */
    private boolean onChangeNameError(ObservableField<String> NameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * emailError owns bit 0x4.
     */
    private boolean onChangeEmailError(ObservableField<String> EmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * confirmPasswordError owns bit 0x8.
     */
    private boolean onChangeConfirmPasswordError(ObservableField<String> ConfirmPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * ageError owns bit 0x10.
     */
    private boolean onChangeAgeError(ObservableField<String> AgeError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * genderError owns bit 0x20.
     */
    private boolean onChangeGenderError(ObservableField<String> GenderError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration. For example, when
        // nameError fires with fieldId 0, case 1 sets bit 0x2 and returns true; an unknown slot
        // returns false.
        switch (localFieldId) {
        case 0 :
            return onChangePasswordError((ObservableField<String>) object, fieldId);
        case 1 :
            return onChangeNameError((ObservableField<String>) object, fieldId);
        case 2 :
            return onChangeEmailError((ObservableField<String>) object, fieldId);
        case 3 :
            return onChangeConfirmPasswordError((ObservableField<String>) object, fieldId);
        case 4 :
            return onChangeAgeError((ObservableField<String>) object, fieldId);
        case 5 :
            return onChangeGenderError((ObservableField<String>) object, fieldId);
        case 6 :
            return onChangeViewModel((RegisterViewModel2) object, fieldId);
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor, 1 for ageEdit
        // and 2 for genderEdit, and the clicked view is passed on; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                RegisterViewModel2 viewModel = FragmentBasicInfoBinding.this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onAgeClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                RegisterViewModel2 viewModel = FragmentBasicInfoBinding.this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onGenderClick(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        // Snapshots the bits and clears them under the same lock the setters use, so a change that
        // arrives while this pass runs sets a fresh bit and gets its own pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        RegisterViewModel2 viewModel = FragmentBasicInfoBinding.this.viewModel;
        String viewModelNameErrorGetValue = null;
        String viewModelConfirmPassword = null;
        String viewModelPassword = null;
        String viewModelEmailErrorGetValue = null;
        String viewModelGetGenderText = null;
        String userProfileGetEmail = null;
        String viewModelGetAgeText = null;
        String viewModelGenderErrorGetValue = null;
        String viewModelConfirmPasswordErrorGetValue = null;
        String userProfileGetName = null;
        String viewModelAgeErrorGetValue = null;
        String viewModelPasswordErrorGetValue = null;

        // 0xff covers all eight bits, so this block is skipped only when no bit is set.
        if (((dirtyFlags & 0xffL) != 0)) {

            // Text values are read only for bit 0x40 or 0x80, so a change to an error field alone
            // never rewrites the text fields.
            if (((dirtyFlags & 0xc0L) != 0)) {
                // viewModel.getModel()
                UserProfile viewModelGetUserProfile = null;

                if (viewModel != null) {
                    // read viewModel.genderText
                    viewModelGetGenderText = viewModel.getGenderText();
                    // read viewModel.getModel()
                    viewModelGetUserProfile = viewModel.getModel();
                    // read viewModel.ageText
                    viewModelGetAgeText = viewModel.getAgeText();
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                    // read viewModel.confirmPassword
                    viewModelConfirmPassword = viewModel.confirmPassword;
                }

                // Email and name come from the UserProfile, not from the view model itself; with
                // no profile they stay null.
                if (viewModelGetUserProfile != null) {
                    // read viewModel.getModel().getEmail()
                    userProfileGetEmail = viewModelGetUserProfile.getEmail();
                    // read viewModel.getModel().getName()
                    userProfileGetName = viewModelGetUserProfile.getName();
                }
            }
            // Each error block tests its own bit plus 0xc0. For example, if only passwordError
            // changed, dirtyFlags is 0x1, which matches 0xc1 but not 0xc2, 0xc4, 0xc8, 0xd0 or
            // 0xe0, so only passwordLayout's error is read and set.
            if (((dirtyFlags & 0xc1L) != 0)) {
                // viewModel.passwordError
                ObservableField<String> viewModelPasswordError = null;

                if (viewModel != null) {
                    // read viewModel.passwordError
                    viewModelPasswordError = viewModel.passwordError;
                }
                // Re-registers slot 0 on every matching pass, so if the view model now holds a
                // different passwordError object, or none, the watch follows it, and onFieldChange
                // case 0 hears from whichever object is registered.
                updateRegistration(0, viewModelPasswordError);

                if (viewModelPasswordError != null) {
                    // read viewModel.passwordError.get()
                    viewModelPasswordErrorGetValue = viewModelPasswordError.get();
                }
            }
            if (((dirtyFlags & 0xc2L) != 0)) {
                // viewModel.nameError
                ObservableField<String> viewModelNameError = null;

                if (viewModel != null) {
                    // read viewModel.nameError
                    viewModelNameError = viewModel.nameError;
                }
                // The slot number here must match case 1 in onFieldChange; the same pairing holds
                // for slots 2 to 5 below.
                updateRegistration(1, viewModelNameError);

                if (viewModelNameError != null) {
                    // read viewModel.nameError.get()
                    viewModelNameErrorGetValue = viewModelNameError.get();
                }
            }
            if (((dirtyFlags & 0xc4L) != 0)) {
                // viewModel.emailError
                ObservableField<String> viewModelEmailError = null;

                if (viewModel != null) {
                    // read viewModel.emailError
                    viewModelEmailError = viewModel.emailError;
                }
                updateRegistration(2, viewModelEmailError);

                if (viewModelEmailError != null) {
                    // read viewModel.emailError.get()
                    viewModelEmailErrorGetValue = viewModelEmailError.get();
                }
            }
            if (((dirtyFlags & 0xc8L) != 0)) {
                // viewModel.confirmPasswordError
                ObservableField<String> viewModelConfirmPasswordError = null;

                if (viewModel != null) {
                    // read viewModel.confirmPasswordError
                    viewModelConfirmPasswordError = viewModel.confirmPasswordError;
                }
                updateRegistration(3, viewModelConfirmPasswordError);

                if (viewModelConfirmPasswordError != null) {
                    // read viewModel.confirmPasswordError.get()
                    viewModelConfirmPasswordErrorGetValue = viewModelConfirmPasswordError.get();
                }
            }
            if (((dirtyFlags & 0xd0L) != 0)) {
                // viewModel.ageError
                ObservableField<String> viewModelAgeError = null;

                if (viewModel != null) {
                    // read viewModel.ageError
                    viewModelAgeError = viewModel.ageError;
                }
                updateRegistration(4, viewModelAgeError);

                if (viewModelAgeError != null) {
                    // read viewModel.ageError.get()
                    viewModelAgeErrorGetValue = viewModelAgeError.get();
                }
            }
            if (((dirtyFlags & 0xe0L) != 0)) {
                // viewModel.genderError
                ObservableField<String> viewModelGenderError = null;

                if (viewModel != null) {
                    // read viewModel.genderError
                    viewModelGenderError = viewModel.genderError;
                }
                updateRegistration(5, viewModelGenderError);

                if (viewModelGenderError != null) {
                    // read viewModel.genderError.get()
                    viewModelGenderErrorGetValue = viewModelGenderError.get();
                }
            }
        }
        // Only a full refresh attaches the click callbacks and text watchers. They are set after
        // construction and after any later invalidateAll, not on each view model change.
        if (((dirtyFlags & 0x80L) != 0)) {

            this.ageEdit.setOnClickListener(this.mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.ageEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, ageTextListener);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordTextListener);
            TextViewBindingAdapter.setTextWatcher(this.emailEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailTextListener);
            this.genderEdit.setOnClickListener(this.mCallback2);
            TextViewBindingAdapter.setTextWatcher(this.genderEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, genderTextListener);
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameTextListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordTextListener);
        }
        // Text is pushed in the same pass after the watchers are attached, so on the first pass
        // these setText calls can fire the inverse listeners, which write the shown values back
        // into the view model.
        if (((dirtyFlags & 0xc0L) != 0)) {

            // ageEdit and genderEdit display getAgeText and getGenderText, while their inverse
            // listeners call setAge and setGender with what was typed.
            TextViewBindingAdapter.setText(this.ageEdit, viewModelGetAgeText);
            TextViewBindingAdapter.setText(this.confirmPasswordEdit, viewModelConfirmPassword);
            TextViewBindingAdapter.setText(this.emailEdit, userProfileGetEmail);
            TextViewBindingAdapter.setText(this.genderEdit, viewModelGetGenderText);
            TextViewBindingAdapter.setText(this.nameEdit, userProfileGetName);
            TextViewBindingAdapter.setText(this.passwordEdit, viewModelPassword);
        }
        // Each layout shows the error whose bit it tests: ageLayout uses ageError (0x10),
        // confirmPasswordLayout confirmPasswordError (0x8), and so on down to passwordLayout with
        // passwordError (0x1).
        if (((dirtyFlags & 0xd0L) != 0)) {

            // setErrorText is a static helper on LoginViewModel; it receives null here when the
            // view model or its error field is missing.
            LoginViewModel.setErrorText(this.ageLayout, viewModelAgeErrorGetValue);
        }
        if (((dirtyFlags & 0xc8L) != 0)) {

            LoginViewModel.setErrorText(this.confirmPasswordLayout, viewModelConfirmPasswordErrorGetValue);
        }
        if (((dirtyFlags & 0xc4L) != 0)) {

            LoginViewModel.setErrorText(this.emailLayout, viewModelEmailErrorGetValue);
        }
        if (((dirtyFlags & 0xe0L) != 0)) {

            LoginViewModel.setErrorText(this.genderLayout, viewModelGenderErrorGetValue);
        }
        if (((dirtyFlags & 0xc2L) != 0)) {

            LoginViewModel.setErrorText(this.nameLayout, viewModelNameErrorGetValue);
        }
        if (((dirtyFlags & 0xc1L) != 0)) {

            LoginViewModel.setErrorText(this.passwordLayout, viewModelPasswordErrorGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x80 from construction, so this stays true until the
            // first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(RegisterViewModel2 ViewModel) {
        // Registers the new view model in slot 6 before storing it, so its later notifications
        // reach onChangeViewModel. The rebind that follows runs with bit 0x40, which re-reads
        // every text and error field but, lacking 0x80, does not reattach the listeners.
        updateRegistration(6, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies under the same id 1 that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is bound; any other id returns false with no state changed, and a
        // value of the wrong type fails the cast.
        if (variableId != 1) {
            return false;
        }
        setViewModel((RegisterViewModel2) variable);
        return true;
    }
}
