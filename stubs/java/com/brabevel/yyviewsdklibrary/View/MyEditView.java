// Stand-in (stubs/) for an outside library that no registry serves; see the README.
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.brabevel.yyviewsdklibrary.R;

/**
 * Stand-in for the view library's text field: an EditText with the id bt_yy_edit.
 */
public class MyEditView extends FrameLayout {

    private final EditText mEdit;

    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEdit = new EditText(context);
        mEdit.setId(R.id.bt_yy_edit);
        addView(mEdit, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public String getText() {
        return mEdit.getText().toString();
    }
}
