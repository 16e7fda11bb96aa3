/*
 * Inflates a three-part activation form and runs the activation request as a background task.
 * activate requires each part to be exactly four characters, joins the parts with hyphens, shows a
 * spinner and passes an ActivationInfo to ActivateTask2. handleActivateResult then dismisses that
 * spinner and reports the outcome by status. Because the two share the progressDialog field,
 * handleActivateResult must only run after activate has created it.
 */
package net.privirex.exam10051;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import net.privirex.Result;

public class ActivateDialog extends LinearLayout {
    /**
     * Optional and checked for null, so leaving it unset only skips the success callback.
     */
    VoidCallback listener;
    ProgressDialog progressDialog;
    
    public ActivateDialog(Context context, AttributeSet attrs) {
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.dialog_activate, this, true);
    }

    public ActivateDialog(Context context) {
        this(context, null);
    }

    // 处理激活任务返回的结果
    static void handleActivateResult(ActivateDialog dialog, Result result) {
        // Status 1 means success and shows a toast. Status 0 shows the String carried in getData
        // as the alert text. Any other status shows a fixed retry message.
        dialog.progressDialog.dismiss();
        if (result.getStatus() == 1) {
            Toast.makeText(dialog.getContext().getApplicationContext(), "激活 成功。", Toast.LENGTH_SHORT).show();
            if (dialog.listener != null) {
                dialog.listener.invoke();
            }
        } else if (result.getStatus() == 0) {
            new AlertDialog.Builder(dialog.getContext()).setMessage((String) result.getData())
                    .setCancelable(false)
                    .setPositiveButton("确定", new ActivateDialogDismissListener2(dialog))
                    .create()
                    .show();
        } else {
            new AlertDialog.Builder(dialog.getContext()).setMessage("激活失败，请稍后重试。")
                    .setCancelable(false)
                    .setPositiveButton("确定", new DismissClickListener(dialog))
                    .create()
                    .show();
        }
    }
    
    public final void setListener(VoidCallback listener) {
    		this.listener=listener;
    }
    
    public final void activate(String name) {
    		EditText text1=(EditText)this.findViewById(R.id.activate_part1_text);
		EditText text2=(EditText)this.findViewById(R.id.activate_part2_text);
		EditText text3=(EditText)this.findViewById(R.id.activate_part3_text);

		// Each part must be exactly four characters. For example, "ABCD", "1234" and "WXYZ" pass
		// and are joined below as "ABCD-1234-WXYZ". A three-character part stops here with an
		// alert, and no request is sent.
		if(text1.getText().length()!=4||text2.getText().length()!=4||text3.getText().length()!=4) {
			AlertDialog dlg=new AlertDialog.Builder(this.getContext()).setMessage("序列号不正确。")
					.setCancelable(false)
					.setPositiveButton("确定", new ActivateDialogDismissListener(this))
					.create();
			dlg.show();
			return;
		}

		String number=String.format("%s-%s-%s", text1.getText(), text2.getText(), text3.getText());
		
		// Created before the task starts so handleActivateResult has a dialog to dismiss. It is
		// cancelable, but dismissing it does not stop the task.
		this.progressDialog=new ProgressDialog(this.getContext());
        this.progressDialog.setMessage("处理中...");
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCancelable(true);
        this.progressDialog.show();

        // The code comes from the three fields and the name from the caller, and both travel to
        // ActivateTask2 in one ActivationInfo.
        ActivationInfo activation = new ActivationInfo(this);
        activation.code=number;
        activation.name=name;
        ActivateTask2 task = new ActivateTask2(this,this);
        task.execute(new ActivationInfo[] { activation });
    }
}
