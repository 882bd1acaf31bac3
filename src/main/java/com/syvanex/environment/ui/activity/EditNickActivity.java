/*
 * Edits a nickname. The screen opens with the "nick" extra, and saving posts the trimmed text as
 * an UpdateNickEvent on the default EventBus and then closes, so the update is left to whatever
 * subscribes to that event.
 */
package com.syvanex.environment.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.event.UpdateNickEvent;
import com.syvanex.environment.ui.view.TitleView;
import com.valvorio.netlibrary.net.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 修改昵称
 */
public class EditNickActivity extends BaseActivity {

    TitleView titleView;
    EditText nickEt;

    @Override
    protected void init() {
        titleView.setRight("保存", view -> {
            String str = nickEt.getText().toString().trim();
            // Whitespace-only input trims to empty, so it shows a toast and the screen stays open.
            if (TextUtils.isEmpty(str)) {
                ToastUtil.showToast(mContext, "请输入昵称");
                return;
            }
            EventBus.getDefault().post(new UpdateNickEvent(str));
            finish();
        });

        String nick = getIntent().getStringExtra("nick");
        nickEt.setText(nick);
        // Puts the cursor at the end of the text, capped at 20; for example, a 25-character nick
        // places it at position 20.
        nickEt.setSelection(nick.length() <= 20 ? nick.length() : 20);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_nick;
    }
}
