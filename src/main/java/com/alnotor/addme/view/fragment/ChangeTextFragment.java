/*
 * Edits one setting's text value, either as plain text or as a set of '#' tags, and broadcasts the
 * edited setting when the host asks to advance. The setting and its list position arrive through
 * the arguments set by newInstance and are read in onCreateView, which also binds the view model
 * and chooses the input behaviour. In tag mode the view model's tag list and the TagView are kept
 * in step on every add and delete. save() joins the TagView's tags back into the setting's value.
 */
package com.alnotor.addme.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.cunoraz.tagview.TagView;
import com.alnotor.addme.binding.ChangeTextBinding;
import com.alnotor.addme.model.data.AppEvent;
import com.alnotor.addme.model.data.SettingChange;
import com.alnotor.addme.model.data.SettingItem;
import com.alnotor.addme.model.data.UserSession;
import com.alnotor.addme.viewmodel.SettingFieldViewModel;
import com.signatic.sfriends.R;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ChangeTextFragment extends BaseFragment {

    @Inject
    SettingFieldViewModel viewModel;
    @Inject
    UserSession settingsModel;

    private ChangeTextBinding binding;
    private SettingItem setting;
    private int position;

    public ChangeTextFragment() {
    }

    /**
     * Both values travel in the fragment arguments so they survive recreation, and onCreateView
     * reads them back with the same keys.
     */
    public static ChangeTextFragment newInstance(int position, SettingItem settingItem) {
        ChangeTextFragment fragment = new ChangeTextFragment();
        Bundle args = new Bundle();
        args.putSerializable("SETTING_ITEM_KEY", settingItem);
        args.putInt("SETTING_ITEM_POSITION_KEY", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * In tag mode the tags are joined with commas, with none after the last one. With no tags
     * left the value becomes empty.
     */
    private void save() {
        if (!viewModel.isTagMode()) {
            setting.setValue(binding.editText.getText().toString());
        } else {
            List<com.cunoraz.tagview.Tag> tags = binding.tagView.getTags();
            if (tags != null) {
                StringBuilder builder = new StringBuilder();
                for (com.cunoraz.tagview.Tag tag : tags) {
                    builder.append(tag.text);
                    if (tags.indexOf(tag) < tags.size() - 1) {
                        builder.append(",");
                    }
                }
                // If the TagView returns null the setting keeps its old value, but the change
                // event below is still posted.
                setting.setValue(builder.toString());
            }
        }
        // Posted sticky so a subscriber that registers later still receives the latest change,
        // together with the list position to update.
        EventBus.getDefault().postSticky(new AppEvent<SettingChange>(new SettingChange(setting, position), getClass()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting_change_text, container, false);
        binding.setViewModel(viewModel);

        // getArguments() must hold both keys, so the fragment has to be created through
        // newInstance.
        setting = (SettingItem) getArguments().getSerializable("SETTING_ITEM_KEY");
        position = getArguments().getInt("SETTING_ITEM_POSITION_KEY");

        getActivity().setTitle(setting.getName());
        viewModel.bind(setting);

        // Description settings get multi-line input with no Done action. Other settings are
        // single-line with Done, which tag mode uses to add a tag.
        if (!viewModel.isDescription()) {
            binding.editText.setInputType(InputType.TYPE_CLASS_TEXT);
            binding.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            binding.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            binding.editText.setImeOptions(EditorInfo.IME_ACTION_NONE);
        }

        if (viewModel.isTagMode()) {
            // delete
            binding.tagView.setOnTagDeleteListener(new TagView.OnTagDeleteListener() {
                @Override
                public void onTagDeleted(TagView view, com.cunoraz.tagview.Tag tag, int position) {
                    // The view's index is taken from the view model's list, which relies on both
                    // lists holding the tags in the same order.
                    view.remove(viewModel.getTags().indexOf(tag));
                    viewModel.getTags().remove(tag);
                }
            });
            // add tag on done
            binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // Every '#' is stripped and exactly one is prefixed, so ' ##foo#bar '
                        // becomes '#foobar'.
                        String input = v.getText().toString().trim().replaceAll("\\#", "");
                        if (!input.isEmpty()) {
                            String text = "#" + input;
                            com.cunoraz.tagview.Tag tag = new com.cunoraz.tagview.Tag(text);
                            tag.isDeletable = true;
                            // The keyboard is hidden before the duplicate check, so it closes even
                            // when the tag is rejected.
                            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            if (!viewModel.containsTag(tag)) {
                                viewModel.getTags().add(tag);
                                binding.tagView.addTag(tag);
                                v.setText("");
                            } else {
                                Snackbar.make(binding.getRoot(), "This tag already exists", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                        // Done is consumed even for blank input, so the editor takes no default
                        // action.
                        return true;
                    }
                    return false;
                }
            });
        }

        if (viewModel.isTagMode()) {
            InputFilter filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (int i = start; i < end; i++) {
                        if (Character.isSpaceChar(source.charAt(i))) {
                            return "";
                        }
                    }
                    return null;
                }
            };
            // This replaces any filters the EditText already had.
            binding.editText.setFilters(new InputFilter[] {filter});
        }

        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNextClicked() {
        // The host's advance action is what commits the edit.
        save();
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }
}
