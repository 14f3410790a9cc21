/*
 * Pairs a file path with its request code, so a subscriber can match the path to the request it
 * answers.
 */
package app.event;

/**
 * 页面返回的文件路径和请求码
 */
public class ActivityResultEvent {

    public String filePath;
    public int requestCode;

    public ActivityResultEvent(String filePath, int requestCode) {
        this.filePath = filePath;
        this.requestCode = requestCode;
    }
}
