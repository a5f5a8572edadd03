/*
 * Shows a four-column grid of solar terms and lets the user pick one. The picked adapter position
 * goes to the OnIndexSelectListener, and the dialog closes. Callers chain setTerms,
 * setCurrentIndex and setOnIndexSelectListener before showing it. onCreate builds the adapter,
 * then onAttachedToWindow paints the rounded white background, sets the title from the first
 * term's nl_year and highlights the current cell. Values set after attachment appear only on the
 * next attach.
 */
package cn.lannenia.weather.module.term.component.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lannenia.weather.R;
import cn.lannenia.weather.common.widget.dialog.BaseDialog;
import cn.lannenia.weather.module.term.component.adapter.SolarTermCellAdapter;
import cn.lannenia.weather.module.term.model.bean.SolarTermBean;
import cn.lannenia.wlweather.util.DensityUtils;

import java.util.List;

public class SolarTermDialog extends BaseDialog {
    private SolarTermCellAdapter cellAdapter;
    /**
     * Position to highlight in the grid; it defaults to 0.
     */
    private int currentIndex;
    private OnIndexSelectListener listener;
    @BindView(2131296490)
    ConstraintLayout mContainerLayout;
    @BindView(2131297303)
    RecyclerView mRecyclerView;
    @BindView(2131297524)
    TextView mTitleTxt;
    private List<SolarTermBean> terms;

    public interface OnIndexSelectListener {
        void onIndexSelected(int i);
    }

    public SolarTermDialog(@NonNull Context context) {
        super(context);
    }

    private void initView() {
        this.cellAdapter = new SolarTermCellAdapter();
        // The tapped adapter position is passed on as the pick, and the dialog is dismissed
        // whether or not a listener is set.
        this.cellAdapter.setOnItemClickListener((adapter, view, i) -> {
            OnIndexSelectListener onIndexSelectListener = this.listener;
            if (onIndexSelectListener != null) {
                onIndexSelectListener.onIndexSelected(i);
            }
            dismiss();
        });
        this.mRecyclerView.setLayoutManager(new GridLayoutManager(this.mContext, 4));
        this.mRecyclerView.setHasFixedSize(true);
        this.mRecyclerView.setAdapter(this.cellAdapter);
    }

    private void refreshView() {
        // The 15 dp radius is converted to pixels for the device density before it is passed with
        // white to createRoundedBackground.
        int dpToPx = DensityUtils.dpToPx(getContext(), 15.0f);
        this.mContainerLayout.setBackground(createRoundedBackground(Color.parseColor("#ffffff"), dpToPx));
        // Null or empty terms leave the grid empty and the title unchanged. The selection is set
        // before replaceData, so the rebind already uses it.
        if (this.terms != null && !this.terms.isEmpty()) {
            this.mTitleTxt.setText(this.mContext.getString(R.string.solar_term_nl_year, this.terms.get(0).nl_year));
            this.cellAdapter.setSelectedPosition(this.currentIndex);
            this.cellAdapter.replaceData(this.terms);
        }
    }

    public SolarTermDialog setOnIndexSelectListener(OnIndexSelectListener onIndexSelectListener) {
        this.listener = onIndexSelectListener;
        return this;
    }

    public SolarTermDialog setTerms(List<SolarTermBean> list) {
        this.terms = list;
        return this;
    }

    /**
     * refreshView runs here rather than in onCreate, so it sees the values chained before show(),
     * and initView has already created cellAdapter.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshView();
    }

    /**
     * SolarTermDialog_ViewBinding wires this method through a debounced CloseButtonClickListener.
     */
    @OnClick({2131296469})
    public void onCloseBtnClicked() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View contentView = LayoutInflater.from(this.mContext).inflate(R.layout.dialog_solar_term, null);
        setCancelable(true);
        // Unlike ShareDialog, the inflated view is set directly, without BaseDialog's
        // contentLayout wrapper.
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        initView();
    }

    /**
     * This only stores the index; it is applied at the next refreshView.
     */
    public SolarTermDialog setCurrentIndex(int i) {
        this.currentIndex = i;
        return this;
    }
}
