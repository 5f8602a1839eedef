/*
 * Bottom sheet that lists operator names and hands the tapped OperatorItem to an
 * OperatorChooseListener. Callers pass the list through showDialogSafe, which stores it before
 * show so that onViewCreated can build the adapter from it. Each row's name view carries its
 * OperatorItem as a tag. A tap goes through the adapter's internal listener to the dialog's
 * handler, which reports the tagged item and then dismisses with state loss allowed. onDismissed
 * fires on every dismissal, including the one that follows a selection.
 */
package com.dalroria.tube.video.ui.withdraw;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class PhoneBillOperatorChooseDialog extends BottomSheetDialogFragment {

  /**
   * When a row is tapped, onOperatorSelected comes before onDismissed, because the sheet is
   * dismissed only after the selection has been reported.
   */
  public interface OperatorChooseListener {
    void onOperatorSelected(final OperatorItem item);

    void onDismissed();
  }

  private OperatorChooseListener listener;

  private List<OperatorItem> operators;

  public PhoneBillOperatorChooseDialog setListener(final OperatorChooseListener listener) {
    this.listener = listener;
    return this;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The style must be set in onCreate, before the fragment builds its dialog.
    setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.phonebilloperator_choose_dialog, container);
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);

    if (this.listener != null) {
      listener.onDismissed();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    RecyclerView list = view.findViewById(R.id.list);

    // operators is null if the sheet was shown without showDialogSafe; the adapter then reports
    // zero items.
    OperatorAdapter adapter = new OperatorAdapter(operators);
    adapter.setItemClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      Tracker.onClick(v);

        if (PhoneBillOperatorChooseDialog.this.listener != null) {
          // A tag that is not an OperatorItem is ignored, but the sheet is still dismissed.
          if (v.getTag() instanceof OperatorItem) {
            PhoneBillOperatorChooseDialog.this.listener.onOperatorSelected((OperatorItem) v.getTag());
          }
        }
        // Allowing state loss keeps the dismiss from throwing when the host has already saved its
        // state.
        PhoneBillOperatorChooseDialog.this.dismissAllowingStateLoss();
      }
    });

    list.setAdapter(adapter);
  }

  /**
   * The list has to be set here, before the view is created, because onViewCreated reads it only
   * once.
   */
  public void showDialogSafe(FragmentManager manager, List<OperatorItem> operators) {
    this.operators = operators;
    show(manager, "phonebilloperatorchoosedialog_tag");
  }


  private static class OperatorAdapter extends RecyclerView.Adapter {

    private List<OperatorItem> operators;

    private View.OnClickListener itemClickListener;

    /**
     * A single listener instance is shared by every row; dispatchClick forwards each click to the
     * dialog's handler when one is set.
     */
    private View.OnClickListener internalClickListener = v -> dispatchClick(v);

    public OperatorAdapter setItemClickListener(View.OnClickListener itemClickListener) {
      this.itemClickListener = itemClickListener;
      return this;
    }

    public OperatorAdapter(List<OperatorItem> operators) {
      this.operators = operators;
      this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.phonebilloperator_choose_dialog_item, parent, false);
      return new OperatorViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      OperatorViewHolder viewHolder = (OperatorViewHolder) holder;

      OperatorItem item = operators.get(position);
      viewHolder.nameView.setText(item.name);
      // The tag is how the click handler recovers which operator was tapped. Rebinding a recycled
      // row overwrites it with the new item.
      viewHolder.nameView.setTag(item);
      viewHolder.nameView.setOnClickListener(internalClickListener);
    }

    @Override
    public int getItemCount() {
      // A null list counts as empty.
      return operators == null?0: operators.size();
    }

    private void dispatchClick(View v) {
      Tracker.onClick(v);

      if (this.itemClickListener != null) {
        this.itemClickListener.onClick(v);
      }
    }
  }

  private static class OperatorViewHolder extends RecyclerView.ViewHolder {

    public TextView nameView;

    public OperatorViewHolder(@NonNull View itemView) {
      super(itemView);
      nameView = itemView.findViewById(R.id.tv);
    }
  }
}
