// Stands in for the export-success dialog of the app's unserved common library: shown as soon as it
// is made, it tells where the exported file is and runs the given action when it is closed.
package library.common.util;

import android.app.AlertDialog;
import android.content.Context;

public class ExportSuccessDialog {

    public ExportSuccessDialog(Context context, String filePath, Runnable onClose) {
        new AlertDialog.Builder(context)
                .setTitle("导出成功")
                .setMessage("文件已保存到：" + filePath)
                .setPositiveButton("知道了", (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialog -> onClose.run())
                .show();
    }
}
