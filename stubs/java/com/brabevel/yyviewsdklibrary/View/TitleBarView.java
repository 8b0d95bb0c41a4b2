// Stand-in (stubs/) for an outside library that no registry serves; see the README.
package com.brabevel.yyviewsdklibrary.View;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the view library's title bar: back, the screen's title and menu in one row, each
 * tap handed to the listener.
 */
public class TitleBarView extends LinearLayout implements View.OnClickListener {

    public interface onItemClickListener {
        void onBackClick(View view);

        void onMenuClick(View view);

        void onTitleClick(View view);
    }

    private final TextView mBack;
    private final TextView mTitle;
    private onItemClickListener mListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mBack = addItem("返回", 0);
        mTitle = addItem(context instanceof Activity ? ((Activity) context).getTitle() : "", 1);
        addItem("更多", 0);
    }

    private TextView addItem(CharSequence text, float weight) {
        TextView item = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setText(text);
        item.setOnClickListener(this);
        addView(item, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0,
                LayoutParams.WRAP_CONTENT, weight));
        return item;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        if (view == mBack) {
            mListener.onBackClick(view);
        } else if (view == mTitle) {
            mListener.onTitleClick(view);
        } else {
            mListener.onMenuClick(view);
        }
    }
}
