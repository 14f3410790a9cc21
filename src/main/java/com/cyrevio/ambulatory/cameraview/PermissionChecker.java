/*
 * Tests microphone and camera access by really using the hardware rather than reading permission
 * state, and releases each device before returning. The audio probe starts a 44.1 kHz mono 16-bit
 * recording and reads one buffer, reporting RESULT_OK, RESULT_BUSY or RESULT_ERROR; the camera
 * probe opens the given camera and round-trips its parameters.
 */
package com.cyrevio.ambulatory.cameraview;

import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

public class PermissionChecker {

    // 返回值标志位
    public static final int RESULT_OK = 1; // 正常
    public static final int RESULT_BUSY = -1; // 被占用
    public static final int RESULT_ERROR = -2; // 其他错误


    /**
     * 检测App是否有录音权限
     *
     */
    public static int checkAudioPermission() {
        int bufferSize = AudioRecord.getMinBufferSize(44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The recorder's buffer is 100 times the minimum in bytes, while one read asks for
        // bufferSize shorts.
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 100);
        short[] buffer = new short[bufferSize];
        try {
            //检测是否可以进行录音
            record.startRecording();
        } catch (Exception e) {
            //权限被禁用时会进入异常
            record.release();
            // An uninitialised record, as when access is denied, makes startRecording throw.
            return RESULT_ERROR;
        }
        //根据开始录音判断是否有录音权限

        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {

            record.stop();
            record.release();
            Log.d("CheckAudioPermission", "录音机被占用");
            return RESULT_BUSY;
        }
        int read = record.read(buffer, 0, buffer.length);
        //检测是否可以获取录音结果
        record.stop();
        record.release();
        // read returns the number of shorts read or a negative error code; zero counts as failure
        // too.
        if (read <= 0) {
            Log.d("CheckAudioPermission", "录音的结果为空");
            return RESULT_ERROR;
        } else {
            return RESULT_OK;
        }
    }


    /**
     * 检查摄像头权限：能打开摄像头并设置参数时返回true
     */
    public static synchronized boolean checkCameraPermission(int cameraMode) {
        boolean canUse = false;
        Camera mCamera = null;
        try {
            // open throws when the camera is in use or denied; a throw from the parameter calls
            // also leaves canUse false.
            mCamera = Camera.open(cameraMode);
            Camera.Parameters parameters = mCamera.getParameters();
            mCamera.setParameters(parameters);
            canUse = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCamera != null) {
                mCamera.release();
            }
        }
        return canUse;
    }
}
