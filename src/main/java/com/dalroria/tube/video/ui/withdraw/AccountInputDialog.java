/*
 * Shows a full-screen form of up to three text fields whose hints come from one or two payment
 * types, and reports only confirm or cancel to a WithdrawActionListener. Callers must supply the
 * payment types through setCountryCode or addCountry before the dialog is created, because
 * setupViews reads that list during onCreate. setupViews hides every row, then reveals the fields
 * for a single type or, with two or more types, shows two tabs and lets switchTab swap the fields.
 * A shared text watcher re-runs updateSubmitButton after each edit, and callers read the entered
 * values afterwards with getInputText.
 */
package com.dalroria.tube.video.ui.withdraw;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.manager.contries.CountryConfig;
import com.dalroria.tube.video.ui.base.BaseDialog;
import com.prirato.sdk.core.binding.DialogAccountInputLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class AccountInputDialog extends BaseDialog {
  /**
   * Payment types that drive the form. setCountryCode and addCountry each replace the whole list,
   * and at most the first two entries are ever shown.
   */
  private List<CountryConfig.PayType> countries = null;
  private DialogAccountInputLayoutBinding binding;

  private WithdrawActionListener listener;

  /**
   * Parallel arrays of three, built in setupViews: index i of inputs, prefixViews and inputRows
   * belong to the same row, so a single index shows or hides a whole row. They stay null until
   * onCreate runs.
   */
  private EditText[] inputs;
  private TextView[] prefixViews;
  private LinearLayoutCompat[] inputRows;

  public AccountInputDialog(@NonNull Context context) {
    super(context);
  }

  public AccountInputDialog setCountryCode(String code) {
    loadCountries(code);
    return this;
  }

  /**
   * Discards any list set earlier and keeps only this one type, so the dialog opens in single-type
   * mode with no tabs.
   */
  public AccountInputDialog addCountry(CountryConfig.PayType code) {
    this.countries = new ArrayList<>();
    this.countries.add(code);
    return this;
  }

  public AccountInputDialog setListener(WithdrawActionListener diamondWithdrawInputListener) {
    this.listener = diamondWithdrawInputListener;
    return this;
  }

  /**
   * Replaces any existing filters on that field with a single length limit. It has no effect
   * before onCreate, while inputs is still null, or for an index outside 0 to 2.
   */
  public void setMaxLength(int index, int maxLength) {
    if (this.inputs != null && this.inputs.length > index && index >= 0) {
      this.inputs[index].setFilters(new InputFilter[] {
          new InputFilter.LengthFilter(maxLength)
      });
    }
  }

  /**
   * Returns null for an out-of-range index or before onCreate. A field hidden by switchTab still
   * returns whatever text it holds.
   */
  public String getInputText(int index) {
    if (this.inputs != null && this.inputs.length > index && index >= 0) {
      return this.inputs[index].getText().toString().trim();
    }
    return null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DialogAccountInputLayoutBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // Stretches the window to fill the screen; the modified params only take effect once they are
    // written back with setAttributes.
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    getWindow().setAttributes(lp);

    setupViews();
  }

  private void setupViews() {
    this.inputs = new EditText[] {
        binding.et1,
        binding.et2,
        binding.et3,
    };

    this.inputRows = new LinearLayoutCompat[] {
        binding.row1,
        binding.row2,
        binding.row3,
    };

    this.prefixViews = new TextView[] {
        binding.tvPrefix1,
        binding.tvPrefix2,
        binding.tvPrefix3,
    };

    binding.ivClose.setOnClickListener(v -> onCloseClick(v));
    // Tabs start hidden and unbound; only the branch for two or more types below shows them again
    // and gives them click handlers.
    binding.tab1Iv.setVisibility(View.GONE);
    binding.tab2Iv.setVisibility(View.GONE);
    binding.tab1Iv.setOnClickListener(null);
    binding.tab2Iv.setOnClickListener(null);
    binding.tab1Marker.setVisibility(View.GONE);
    binding.tab2Marker.setVisibility(View.GONE);

    // Every row starts hidden, so rows beyond a type's field count stay out of view. For example,
    // a type with two fields shows rows 0 and 1 and leaves row 2 hidden.
    for (EditText editText : this.inputs) {
      editText.setVisibility(View.GONE);
    }
    for (LinearLayoutCompat l : this.inputRows) {
      l.setVisibility(View.GONE);
    }
    for (TextView t : this.prefixViews) {
      t.setVisibility(View.GONE);
    }

    final int countryCnt = this.countries.size();
    // With an empty list the form stays blank and no text watcher is attached.
    if (countryCnt == 0) {
      return;
    } else if (countryCnt == 1) {
      binding.tab1Iv.setVisibility(View.VISIBLE);
      CountryConfig.PayType code = this.countries.get(0);
      binding.tab1Iv.setImageResource(code.iconRes);

      // The loop stops at the shorter of the type's field list and the three rows, so any field
      // types past the third are ignored.
      for (int i = 0; i < code.types.size() && i < inputs.length; i++) {
        CountryConfig.ETTypes et = code.types.get(i);
        inputRows[i].setVisibility(View.VISIBLE);
        // A phone field shows the fixed prefix only when the stored user country id equals RU;
        // otherwise its prefix view stays hidden.
        if (et == CountryConfig.ETTypes.PHONE
            && TextUtils.equals("RU", com.prirato.sdk.core.config.UserInfoStore.getCountryId())) {
          prefixViews[i].setVisibility(View.VISIBLE);
          prefixViews[i].setText("79");
        }
        inputs[i].setVisibility(View.VISIBLE);
        inputs[i].setHint(et.hint_id);
      }
    } else {
      binding.tab1Iv.setVisibility(View.VISIBLE);
      binding.tab2Iv.setVisibility(View.VISIBLE);

      CountryConfig.PayType code1 = this.countries.get(0);
      binding.tab1Iv.setImageResource(code1.iconRes);

      CountryConfig.PayType code2 = this.countries.get(1);
      binding.tab2Iv.setImageResource(code2.iconRes);

      // Runs after both icons are set. It marks tab one, fills that type's fields and refreshes
      // the submit state.
      switchTab(0);

      binding.tab1Iv.setOnClickListener(v -> onFirstTabClick(v));
      binding.tab2Iv.setOnClickListener(v -> onSecondTabClick(v));
    }

    // One watcher is shared by all three fields, hidden ones included, and after any change it
    // recomputes whether submit is enabled.
    TextWatcher watcher = new EmptyTextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        updateSubmitButton();
      }
    };
    for (EditText editText : inputs) {
      editText.addTextChangedListener(watcher);
    }
  }

  private void onCloseClick(View v) {
      Tracker.onClick(v);

    // Dismisses before notifying, so the listener runs while the dialog is already closing.
    dismiss();

    if (listener != null) {
      listener.onCancel();
    }
  }

  private void onFirstTabClick(View v) {
      Tracker.onClick(v);

      switchTab(0);
  }

  private void onSecondTabClick(View v) {
      Tracker.onClick(v);

      switchTab(1);
  }

  /**
   * Submit is drawn at half opacity and has no click handler while any visible field is empty. The
   * handler is set again or cleared on every call.
   */
  private void updateSubmitButton() {
    boolean allInputsFilled = allInputsFilled();

    binding.tvSubmit.setAlpha(allInputsFilled ? 1.0f : 0.5f);
    if (allInputsFilled) {
      binding.tvSubmit.setOnClickListener(v -> onSubmitClick(v));
    } else {
      binding.tvSubmit.setOnClickListener(null);
    }
  }

  private void onSubmitClick(View v) {
      Tracker.onClick(v);

    dismiss();

    if (listener != null) {
      listener.onConfirm();
    }
  }

  /**
   * Only visible fields count, so stale text in a field that switchTab hid neither blocks nor
   * enables submit. With no visible fields the result is true.
   */
  private boolean allInputsFilled() {
    for (EditText t : this.inputs) {
      if (t.getVisibility() != View.VISIBLE) {
        continue;
      }

      if (t.getText() == null || TextUtils.isEmpty(t.getText().toString())) {
        return false;
      }
    }
    return true;
  }

  /**
   * Shows the first N rows for the chosen type and hides rows N through 2; for example, a type
   * with one field leaves rows 1 and 2 hidden. Prefix views are left as they are. The method ends
   * by refreshing submit because the set of visible fields has changed.
   */
  private void switchTab(int index) {
    boolean isFirstTabActive = (index == 0);

    this.binding.tab1Marker.setVisibility(isFirstTabActive ? View.VISIBLE : View.GONE);
    this.binding.tab2Marker.setVisibility(isFirstTabActive ? View.GONE : View.VISIBLE);

    CountryConfig.PayType curCountry = this.countries.get(index);
    for (int i = 0; i < curCountry.types.size() && i < inputs.length; i++) {
      CountryConfig.ETTypes et = curCountry.types.get(i);
      inputs[i].setHint(et.hint_id);
      inputs[i].setVisibility(View.VISIBLE);
      inputRows[i].setVisibility(View.VISIBLE);
    }
    for (int i = curCountry.types.size(); i < inputs.length; i++) {
      inputs[i].setVisibility(View.GONE);
      inputRows[i].setVisibility(View.GONE);
    }
    updateSubmitButton();
  }

  private void loadCountries(String countryCode) {
    // Replaces the list with the pay types configured for the given country code.
    this.countries = CountryConfig.forCountryCode(countryCode).getPayTypes();
  }

  /**
   * A TextWatcher whose methods do nothing, so the watcher above only has to override
   * afterTextChanged.
   */
  private static class EmptyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
  }
}
