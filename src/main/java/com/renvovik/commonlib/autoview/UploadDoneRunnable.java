/*
 * Records the uploaded file for the slot in scanTarget, on the UI thread. Slots 0 and 1 both write
 * file_id and file_resource_name, slot 2 the os_ keys and slot 3 the ou_ keys, each with the file
 * id from the FileBean and the local file's name, which is also shown in that slot's field.
 */
package com.renvovik.commonlib.autoview;

import android.widget.TextView;

class UploadDoneRunnable implements Runnable {
    final UploadCallback callback;

    UploadDoneRunnable(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        TextView textView = null;
        // scanTarget is read when this runs, not when the upload started, so it reflects the last
        // scan button tapped.
        if (callback.attachment.scanTarget == 0) {
            textView = (TextView) callback.attachment.uploadView.findViewById(com.renvovik.commonlib.R.id.et_file);
            callback.attachment.data.put("file_id", callback.bean.getFile_id());
            callback.attachment.data.put("file_resource_name", callback.file.getName());
        } else if (callback.attachment.scanTarget == 1) {
            textView = (TextView) callback.attachment.uploadView.findViewById(com.renvovik.commonlib.R.id.et_file_od);
            callback.attachment.data.put("file_id", callback.bean.getFile_id());
            callback.attachment.data.put("file_resource_name", callback.file.getName());
        } else if (callback.attachment.scanTarget == 2) {
            textView = (TextView) callback.attachment.uploadView.findViewById(com.renvovik.commonlib.R.id.et_file_os);
            callback.attachment.data.put("os_file_id", callback.bean.getFile_id());
            callback.attachment.data.put("os_file_resource_name", callback.file.getName());
        } else if (callback.attachment.scanTarget == 3) {
            textView = (TextView) callback.attachment.uploadView.findViewById(com.renvovik.commonlib.R.id.et_file_ou);
            callback.attachment.data.put("ou_file_id", callback.bean.getFile_id());
            callback.attachment.data.put("ou_file_resource_name", callback.file.getName());
        }
        textView.setText(callback.file.getName());
    }
}
