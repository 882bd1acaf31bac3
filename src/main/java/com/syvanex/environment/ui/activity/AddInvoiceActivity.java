/*
 * Form screen for requesting an invoice for one or more orders. start() passes orderIds and
 * orderType as extras, and init() reads them back. The binding class fills in the view fields and
 * routes five clicks to onViewClicked, which switches between personal and company invoices and
 * between the two content options. Commit runs addInvoice(), which checks the required fields and
 * posts every value to AccountApi.addInvoice. On success it broadcasts AddInvoiceEvent and closes
 * the screen; on an API error it shows the server message.
 */
package com.syvanex.environment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvanex.environment.R;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.event.AddInvoiceEvent;
import com.syvanex.environment.ui.view.ShapeTextView;
import com.syvanex.environment.ui.view.TitleView;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;
import com.valvorio.netlibrary.net.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class AddInvoiceActivity extends BaseActivity {
    /**
     * Package-private so that AddInvoiceActivity_ViewBinding, in the same package, can assign
     * them.
     */
    TitleView titleView;
    TextView invoiceCompany;
    TextView invoicePersonal;
    EditText invoiceHeadEt;
    EditText invoiceCodeEt;
    EditText invoiceBankEt;
    EditText invoiceBankCardEt;
    EditText invoiceBankAddressEt;
    EditText invoiceBankPhoneEt;
    LinearLayout companyInvoiceLayout;
    TextView invoiceContentDefinite;
    TextView invoiceContentDes;
    EditText emailEt;
    ShapeTextView commitTv;
    /**
     * Replaced in init(); it becomes null if the caller gave no "orderIds" extra.
     */
    private String orderIds = "";
    private int orderType = 0;
    /**
     * 1 means personal and 2 means company, matching the two branches in onViewClicked.
     */
    private int invoicePersonType = 1;
    /**
     * No shown code changes it, so "type" is always sent as 1.
     */
    private int invoiceType = 1;      //1普通发票
    private int invoiceContentType = 1;      //0详细  1展示

    /**
     * The extra keys here must match the ones init() reads.
     */
    public static void start(Context context, int orderType, String orderIds) {
        Intent intent = new Intent(context, AddInvoiceActivity.class);
        intent.putExtra("orderIds", orderIds);
        intent.putExtra("orderType", orderType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_invoice;
    }

    @Override
    protected void init() {
        orderIds = getIntent().getStringExtra("orderIds");
        // Defaults to 0 when the extra is missing.
        orderType = getIntent().getIntExtra("orderType", 0);
    }

    /**
     * Reached only through the listeners in the binding class; any id not listed falls through and
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invoice_company:
                invoicePersonType = 2;
                invoiceCompany.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.circle_checked, 0);
                invoicePersonal.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.circle_uncheck, 0);
                companyInvoiceLayout.setVisibility(View.VISIBLE);
                // Clears the fixed "个人" left over from personal mode, so it cannot be submitted as
                // a company name.
                invoiceHeadEt.setText("");
                invoiceHeadEt.setHint("填写开具发票企业名称");
                invoiceHeadEt.setEnabled(true);
                break;
            case R.id.invoice_personal:
                invoicePersonType = 1;
                invoicePersonal.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.circle_checked, 0);
                invoiceCompany.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.circle_uncheck, 0);
                companyInvoiceLayout.setVisibility(View.GONE);
                // The company fields are only hidden, not cleared, so any text typed into them is
                // still sent for a personal invoice.
                invoiceHeadEt.setText("个人");
                invoiceHeadEt.setEnabled(false);
                break;
            case R.id.invoice_content_definite:
                invoiceContentType = 0;
                invoiceContentDefinite.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.circle_checked, 0);
                invoiceContentDes.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.circle_uncheck, 0);
                break;
            case R.id.invoice_content_des:
                invoiceContentType = 1;
                invoiceContentDefinite.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.circle_uncheck, 0);
                invoiceContentDes.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.circle_checked, 0);
                break;
            case R.id.commit_tv:
                addInvoice();
                break;
        }
    }


    /**
     * Checks fields in order and stops at the first failure with a toast. The title and tax number
     * are required only when invoicePersonType is 2, and the email is always required. For
     * example, a personal invoice with an empty email shows only "请输入邮箱地址".
     */
    private void addInvoice() {
        String invoiceHead = invoiceHeadEt.getText().toString();
        if (TextUtils.isEmpty(invoiceHead) && invoicePersonType == 2) {
            ToastUtil.showToast(mContext, "请填写开具发票企业名称");
            return;
        }
        String invoiceCode = invoiceCodeEt.getText().toString();
        if (TextUtils.isEmpty(invoiceCode) && invoicePersonType == 2) {
            ToastUtil.showToast(mContext, "填输入纳税人识别号");
            return;
        }
        String email = emailEt.getText().toString();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showToast(mContext, "请输入邮箱地址");
            return;
        }
        // The bank fields are optional and are sent as "" when left blank.
        String invoiceBank = invoiceBankEt.getText().toString();
        String invoiceBankCard = invoiceBankCardEt.getText().toString();
        String invoiceBankAddress = invoiceBankAddressEt.getText().toString();
        String invoiceBankPhone = invoiceBankPhoneEt.getText().toString();
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderIds", orderIds);
        // "lx" carries invoicePersonType (1 or 2) and "nr" carries invoiceContentType (0 or 1).
        map.put("lx", invoicePersonType);
        map.put("type", invoiceType);
        map.put("name", invoiceHead);
        map.put("bank", invoiceBank);
        map.put("account", invoiceBankCard);
        map.put("addr", invoiceBankAddress);
        map.put("tel", invoiceBankPhone);
        map.put("email", email);
        // The tax number goes under "sh", and may be "" for a personal invoice.
        map.put("sh", invoiceCode);
        map.put("orderType", orderType);
        map.put("nr", invoiceContentType);
        Api.getService(AccountApi.class)
                .addInvoice(map)
                .startSub(new XYObserver<String>() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtil.showToast(mContext, "开具发票成功");
                        // Screens subscribed to AddInvoiceEvent hear about the new invoice before
                        // this activity finishes.
                        EventBus.getDefault().post(new AddInvoiceEvent());
                        finish();
                    }

                    @Override
                    public void onApiError(int retCode, String retMsg, String data) {
                        // The superclass handling runs first, then the server's message is shown.
                        super.onApiError(retCode, retMsg, data);
                        ToastUtil.showToast(mContext, retMsg);
                    }
                });

    }
}
