/*
 * Event for an uploaded image; the constructor sets eye to type and imageId to value, so each pair
 * of fields holds the same value.
 */
package app.common.core.event;

/**
 * 图片已上传：眼别、本地路径、文件 id、来源页
 */
public class ImageEvent {

    public String type;
    public String eye;
    public String path;
    public String value;
    public String imageId;
    public String from;

    public ImageEvent(String type, String path, String value, String from) {
        this.type = type;
        this.eye = type;
        this.path = path;
        this.value = value;
        this.imageId = value;
        this.from = from;
    }
}
