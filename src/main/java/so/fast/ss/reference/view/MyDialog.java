/*
 * A modal input dialog collects three values: a water station phone, a water card number and a
 * water quantity. It places a body view under a title in the my_dialog layout. On Confirm it trims
 * the three fields and checks them in order. The first empty field gets a toast and the focus; if
 * all three are filled, the values go to the ItemClickEvent callback. Cancel dismisses the dialog.
 */
package so.fast.ss.reference.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import so.fast.ss.reference.R;
import so.fast.ss.reference.util.MentionUtil;

public class MyDialog extends Dialog {

    /**
     * The Confirm handler calls this unconditionally once validation passes, so a null callback
     * would throw at that point.
     */
    private ItemClickEvent itemClickEvent;
    Context context;
    String title;
    View view;
    private EditText etWaterStationPhone;
    private EditText etCardNumber;
    private EditText etWalterNumber;

    public interface ItemClickEvent {
        public void eventType(String waterStationPhone, String cardNumber, String waterNumber);

    }

    /**
     * The supplied view must contain EditTexts with ids etWaterStationPhone, etCardNumber and
     * etWalterNumber, because onCreate looks them up inside it. It must also have no parent, since
     * addView rejects a child that is already attached.
     */
    public MyDialog(Context context, String title, View view,
                    ItemClickEvent itemClickEvent) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        this.view = view;
        this.itemClickEvent = itemClickEvent;
    }

    /**
     * The context must be an Activity because of the cast below. The body comes from
     * input_dialog_layout, which is expected to supply the three input fields.
     */
    public MyDialog(Context context, String title, String txtMessage,
                    ItemClickEvent itemClickEvent) {
        super(context, R.style.MyDialog);
        TextView txtView = new TextView(context);
        txtView.setText(txtMessage);
        txtView.setTextColor(context.getResources().getColor(R.color.alert_body_font_color));
        txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20f);
        txtView.setPadding(10,20,10,20);
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.input_dialog_layout, null);
        this.context = context;
        this.title = title;
        this.itemClickEvent = itemClickEvent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before any findViewById call on the dialog, or those
        // lookups find nothing.
        this.setContentView(R.layout.my_dialog);
        TextView textv_title = (TextView) findViewById(R.id.textv_title);
        textv_title
                .setText(title);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.relayout_addview);
        mainLayout.addView(view);
        etWaterStationPhone = (EditText) view.findViewById(R.id.etWaterStationPhone);
        etCardNumber = (EditText) view.findViewById(R.id.etCardNumber);
        etWalterNumber = (EditText) view.findViewById(R.id.etWalterNumber);
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                MyDialog.this.dismiss();

            }
        });
        findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Trimming makes whitespace-only input count as empty; for example "  " becomes ""
                // and fails the check below.
                String walterStationPhone = etWaterStationPhone.getText()
                        .toString().trim();
                String cardNumber = etCardNumber.getText().toString()
                        .trim();
                String walterNumber = etWalterNumber.getText().toString()
                        .trim();
                // Only the first empty field, in on-screen order, is reported. For example, with
                // the phone filled and the card number empty, the card toast shows and that field
                // takes focus, and the quantity is not checked.
                if (TextUtils.isEmpty(walterStationPhone)) {
                    MentionUtil.showToast(context, "请输入水站电话");
                    etWaterStationPhone.requestFocus();
                } else if (TextUtils.isEmpty(cardNumber)) {
                    MentionUtil.showToast(context, "请输入水卡编号");
                    etCardNumber.requestFocus();
                } else if (TextUtils.isEmpty(walterNumber)) {
                    MentionUtil.showToast(context, "请输入叫水数量");
                    etWalterNumber.requestFocus();
                } else {
                    // Confirm does not dismiss the dialog, so it stays open after the callback
                    // returns.
                    itemClickEvent.eventType(walterStationPhone, cardNumber, walterNumber);
                }

            }
        });
    }
}
