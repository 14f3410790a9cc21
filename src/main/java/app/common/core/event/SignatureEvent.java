/*
 * Plain holder of a signature result; all fields start at their defaults until callers set them.
 */
package app.common.core.event;

/**
 * 签名结果：status 为 1 表示成功
 */
public class SignatureEvent {

    public int status;
    public String path;
    public String filePath;
    public String signed;
    public String signature;
}
