/*
 * Drives ApiRepository calls against the StubServer that the base class starts. Each callback's
 * value is collected into one list, and the final assertion checks that list's order. A form is
 * posted, then read back by the same treatment and visit ids, and then a read with unknown ids
 * must fail with the server's message. Each call waits for the network before the next one, so the
 * list fills in call order.
 */
package app.net;

import android.app.Activity;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.common.util.ResultObserver;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;

/** The net layer against the stand-in server: what is saved is read back; an error status reaches onError. */
public class ApiRepositoryTest extends LoggedInTestBase {

    @Test
    public void savedFormIsReadBackAndAnErrorCarriesTheServersMessage() throws Exception {
        Activity context = phone.activity();
        // The body's trea_id and visi_id, 3101 and V3101, are the keys that the read-back call
        // below uses.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"trea_id\":\"3101\",\"visi_id\":\"V3101\",\"bare_vision_od\":\"0.8\"}");
        List<Object> got = new ArrayList<>();
        ApiRepository.postRecordBk(context, body, "first", "101").subscribe(new ResultObserver<Base>() {
            @Override
            public void onNext(Base base) {
                got.add(base.getStatus());
            }
        });
        phone.waitNet(800);
        ApiRepository.getOkDetailByCThree(context, "3101", "V3101", "first").subscribe(new ResultObserver<OKDetailBean>() {
            @Override
            public void onSuccess(OKDetailBean bean) {
                got.add(bean.getBare_vision_od());
            }
        });
        phone.waitNet(800);
        ApiRepository.getOkDetailByCThree(context, "T9999", "V9999", "first").subscribe(new ResultObserver<OKDetailBean>() {
            @Override
            public void onError(Throwable e) {
                got.add(e.getMessage());
            }
        });
        phone.waitNet(800);
        // Trace: the save gives status 000, the read-back gives the posted bare_vision_od 0.8, and
        // the T9999 read gives the error text.
        assertEquals("[000, 0.8, 就诊记录不存在]", got.toString());
    }
}
