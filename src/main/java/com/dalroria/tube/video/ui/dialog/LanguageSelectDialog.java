/*
 * Lets the user pick an app language from three parallel string arrays (display names, keys, city
 * values), shown as radio rows in a RecyclerView. The row checked at first is the current language
 * key, or the default language when that key is not among the configured keys. Taps only move
 * selectedIndex, and nothing is saved until Confirm. Confirm with a selection writes the key to
 * preferences under "key_current_language" and passes the key and city to
 * LocaleManager.setLanguage along with MainActivity.class. Confirm without a selection, and
 * Cancel, just dismiss. The dialog extends Dialog directly and sizes itself to 90% of the screen
 * width.
 */
package com.dalroria.tube.video.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ui.MainActivity;
import com.dalroria.tube.video.utils.LanguageUtils;
import com.dalroria.tube.video.utils.LocaleManager;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.prirato.sdk.core.binding.DialogLanguageSelectLayoutBinding;

import java.util.Arrays;

public class LanguageSelectDialog extends Dialog {
    private Context context;
    private DialogLanguageSelectLayoutBinding binding;
    private String[] languageNames;
    private String[] languageKeys;
    /**
     * Indexed in parallel with languageNames and languageKeys; every array must be at least as
     * long as languageNames, which sets the item count.
     */
    private String[] languageCities;
    /**
     * Key of the row checked before any tap; bindItem uses it while selectedIndex is still -1.
     */
    private String selectedKey;
    /**
     * -1 means no row has been tapped since the dialog opened; a tap sets it to that row's adapter
     * position.
     */
    private int selectedIndex = -1;

    public LanguageSelectDialog(@NonNull Context context) {
        super(context, R.style.dialogNoBg);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogLanguageSelectLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();

        // For example, a 1080-pixel-wide screen gives 972 pixels; the int cast drops any fraction.
        params.width = (int) (0.9f * dm.widthPixels);    // 宽度为屏幕的 90%
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度自适应内容

        window.setAttributes(params);
        setupList();
    }

    private void setupList() {
        selectedKey = LanguageUtils.getCurrentLanguageKey();
        Resources resources = context.getResources();
        languageNames = resources.getStringArray(R.array.languages);
        languageKeys = resources.getStringArray(R.array.languages_key);
        languageCities = resources.getStringArray(R.array.languages_city);
        // Falls back when the saved key is missing from languages_key, so the list still opens
        // with one row checked.
        if (!Arrays.asList(languageKeys).contains(selectedKey)) {
            selectedKey = LanguageUtils.getDefaultLanguage();
        }

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.languageList.setLayoutManager(manager);
        binding.languageList.setAdapter(new LanguageAdapter());

        binding.tvCancel.setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
        });
        binding.tvConfirm.setOnClickListener(v -> {
            Tracker.onClick(v);
            // With no tap since opening, Confirm dismisses without saving, even though a row
            // appears checked through selectedKey.
            if (selectedIndex < 0) {
                dismiss();
                return;
            }
            PrefsUtil.savePrefString("key_current_language", languageKeys[selectedIndex]);
            selectedKey = languageKeys[selectedIndex];
            // The key and the city are read at the same index, so they always describe the same
            // row.
            LocaleManager.setLanguage(context, selectedKey, languageCities[selectedIndex], MainActivity.class);
        });

    }

    /**
     * Shows the dialog only for a live activity; the activity itself is not stored.
     */
    public void showSafely(Activity a) {
        if (a != null && !a.isFinishing() && !a.isDestroyed()) {
            show();
        }
    }

    private class LanguageAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return languageNames.length;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((LanguageViewHolder) holder, position);
        }

        public LanguageViewHolder createItemView(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_language_item, parent, false);
            return new LanguageViewHolder(view);
        }

        public void bindItem(@NonNull final LanguageViewHolder holder, int position) {
            // && binds tighter than ||, so a row is checked if it was tapped, or if nothing has
            // been tapped and its key equals selectedKey. Example: selectedKey matches the key at
            // position 2 and no tap has happened, so row 2 is checked. After row 4 is tapped,
            // selectedIndex is 4 and row 2 is unchecked on the next bind.
            if (selectedIndex < 0 && TextUtils.equals(languageKeys[position], selectedKey) || selectedIndex == position) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }
            holder.nameText.setText(languageNames[position]);
            holder.nameText.setOnClickListener(v -> onItemClick(holder, v));
            holder.radioButton.setOnClickListener(v -> onRadioClick(holder, v));
        }
        private void onItemClick(LanguageViewHolder holder, View v) {
            Tracker.onClick(v);
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is
            // detached or pending an update, and Confirm would read that as no selection.
            selectedIndex = holder.getAdapterPosition();
            holder.radioButton.setChecked(true);
            // Rebinding all rows is what unchecks the previously checked row; setChecked above
            // updates only the tapped row at once.
            notifyDataSetChanged();

        }

        private void onRadioClick(LanguageViewHolder holder, View v) {
            Tracker.onClick(v);
            selectedIndex = holder.getAdapterPosition();
            holder.radioButton.setChecked(true);
            notifyDataSetChanged();
        }

        /**
         * Holds the two views of one dialog_language_item row, looked up once when the holder is
         * created.
         */
        private class LanguageViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public RadioButton radioButton;

            public LanguageViewHolder(@NonNull View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.language_name);
                radioButton = itemView.findViewById(R.id.language_btn);
            }
        }
    }
}
