/*
 * Wraps one PreviewBean in a public, reassignable field that the constructor sets.
 */
package app.event;

import com.veltevik.net.bean.record.PreviewBean;

public class PreviewHolder {

     public PreviewBean preview;

    public PreviewHolder(PreviewBean preview) {
        this.preview = preview;
    }
}
