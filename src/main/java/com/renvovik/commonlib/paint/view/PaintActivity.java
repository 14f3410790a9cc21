/*
 * Hosts a square drawing screen where the user sketches over a chosen background, starting from an
 * image loaded from a local path or a URL. Toolbar clicks go through onClick into helpers that
 * write pen size, colour and mode into the shared PaintState singleton and then tell DrawPenView
 * to apply them. Undo and redo move DrawStroke entries between PaintState's draw list and undone
 * list, and RefreshEvent keeps the arrow icons in step. Saving renders the container to a PNG
 * file, asks ApiRepository.getFile for upload fields, posts the file as a multipart form with
 * OkHttp, and on success broadcasts ImageEvent and ChangeEvent and closes. initViews needs
 * backType and type to be read before it runs.
 */
package com.renvovik.commonlib.paint.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.core.R;
import app.common.core.event.ChangeEvent;
import app.common.core.event.ImageEvent;
import app.event.RefreshEvent;
import app.common.core.paint.model.DrawStroke;
import app.common.core.paint.util.DialogUtil;
import app.common.core.paint.util.PaintConstants;
import app.common.core.paint.util.PaintFileUtil;
import app.common.core.paint.util.PaintState;
import com.renvovik.commonlib.view.LoadingDialog2;
import app.common.util.ResultObserver;
import app.common.util.ScreenUtils;
import app.common.util.ToastUtils;
import app.common.util.EventBusHost;
import app.net.ApiRepository;
import com.google.gson.Gson;
import com.renvovik.commonlib.paint.view.base.BaseActivity;
import com.renvovik.commonlib.paint.view.widget.DrawPenView;
import com.renvovik.commonlib.util.base.ImageLoader;
import com.veltevik.net.bean.FileBean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

public class PaintActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private TextView backIcon;
    private TextView saveView;
    private DrawPenView drawPenView;
    private RelativeLayout drawContainer;
    private ImageView backgroundImage;

    private ImageView backButton;
    private ImageView forwardButton;
    private ImageView clearButton;
    private ImageView eraserButton;
    private ImageView penOneButton;
    private ImageView penTwoButton;
    private ImageView penThreeButton;

    private ImageView colorOneButton;
    private ImageView colorTwoButton;
    private ImageView colorThreeButton;
    private ImageView colorFourButton;

    /**
     * Picks the background in initViews. 2 and 3 choose an OD or OS image by type, 4 chooses a
     * single image, and any other value (the default is 1) keeps the generic background.
     */
    private int backType;
    /**
     * Shown as the title, used to choose the OD/OS background and sent as odos. initViews and
     * exportImage call equals on it, so the "type" extra is expected to be present.
     */
    private String type;
    private String treaId;
    private String patiId;
    private String url;
    private String imgPath;
    private String from;
    /**
     * Read by the back icon. When true it shows the exit confirmation, and when false it finishes
     * at once.
     */
    private boolean hasEdits = false;
    /**
     * 画笔选中，橡皮未选中
     */
    private int penColorIndex = 1, penTypeIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paint;
    }

    /**
     * Reads the intent extras, wires the title-bar buttons and then loads the starting image. When
     * both imgPath and url are given, imgPath wins.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Subscribing first means the undo/redo icons follow every RefreshEvent from the moment
        // the screen starts.
        subscribeRefresh();
        backType = getIntent().getIntExtra("back_type", 1);
        type = getIntent().getStringExtra("type");
        // initViews runs after backType and type are read, because it chooses the background from
        // them. The other extras are read afterwards.
        initViews();
        treaId = getIntent().getStringExtra("trea_id");
        patiId = getIntent().getStringExtra("pati_id");
        url = getIntent().getStringExtra("url");
        imgPath = getIntent().getStringExtra("imgPath");
        from = getIntent().getStringExtra("from");
        titleView.setText(type);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasEdits) {
                    DialogUtil.showExitConfirm(PaintActivity.this);
                } else {
                    finish();
                }
            }
        });
        saveView.setText(getString(R.string.save));
        saveView.setVisibility(View.VISIBLE);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportImage();
            }
        });

        LoadingDialog2.show(this, R.string.loading);

        // post defers the load to the view's message queue, so it runs after the current layout
        // pass, when drawPenView has its square size.
        drawPenView.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(imgPath)) {
                    drawPenView.setImgPath(imgPath);
                    drawPenView.setOldBitmap(BitmapFactory.decodeFile(imgPath));
                } else if (!TextUtils.isEmpty(url)) {
                    drawPenView.setUrl(url);
                    ImageLoader.loadBitmapIntoPen(PaintActivity.this, url, drawPenView);
                }
                // The fixed 1000 ms delay gives the image time to arrive before showPoints redraws
                // and the loading dialog closes. With neither a path nor a url, the screen still
                // waits one second.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawPenView.showPoints();
                        LoadingDialog2.dismiss();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Binds the views and registers this activity as the click listener for the 11 toolbar
     * buttons: eraser, back, forward, clear, three pens and four colours. It also sets the
     * background image.
     */
    public void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        backIcon = (TextView) findViewById(R.id.icon_back);
        saveView = (TextView) findViewById(R.id.right_sel);
        drawPenView = (DrawPenView) findViewById(R.id.db_view);
        drawContainer = (RelativeLayout) findViewById(R.id.fl_view);
        backgroundImage = (ImageView) findViewById(R.id.img_background);

        backButton = (ImageView) findViewById(R.id.img_back);
        forwardButton = (ImageView) findViewById(R.id.img_forward);
        clearButton = (ImageView) findViewById(R.id.img_clear);
        eraserButton = (ImageView) findViewById(R.id.img_xpc);
        penOneButton = (ImageView) findViewById(R.id.img_pan_one);
        penTwoButton = (ImageView) findViewById(R.id.img_pan_two);
        penThreeButton = (ImageView) findViewById(R.id.img_pan_three);

        colorOneButton = (ImageView) findViewById(R.id.img_color_one);
        colorTwoButton = (ImageView) findViewById(R.id.img_color_two);
        colorThreeButton = (ImageView) findViewById(R.id.img_color_three);
        colorFourButton = (ImageView) findViewById(R.id.img_color_four);

        eraserButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        penOneButton.setOnClickListener(this);
        penTwoButton.setOnClickListener(this);
        penThreeButton.setOnClickListener(this);

        colorOneButton.setOnClickListener(this);
        colorTwoButton.setOnClickListener(this);
        colorThreeButton.setOnClickListener(this);
        colorFourButton.setOnClickListener(this);

        // Generic background, kept when backType is 1 or any value other than 2, 3 or 4.
        Drawable drawable = getResources().getDrawable(R.mipmap.background_paint);
        // For 2 and 3, a type of exactly "OD" picks the OD image, and every other value picks the
        // OS image.
        if (backType == 2) {
            drawable = (type.equals("OD")) ? getResources().getDrawable(R.mipmap.icon_slitlamp_od_bg) : getResources()
                    .getDrawable(R.mipmap.icon_slitlamp_os_bg);
        } else if (backType == 3) {
            drawable = (type.equals("OD")) ? getResources().getDrawable(R.mipmap.icon_st_od_bg) : getResources()
                    .getDrawable(R.mipmap.icon_st_os_bg);
        } else if (backType == 4) {
            drawable = getResources().getDrawable(R.mipmap.icon_fudus_exam_bg);
        }
        backgroundImage.setImageDrawable(drawable);

        // The background and the container both become squares whose side is the screen width, so
        // they overlap exactly. For example, a 1080-pixel-wide screen gives 1080×1080 for both.
        ViewGroup.LayoutParams layoutParams = backgroundImage.getLayoutParams();
        layoutParams.width = layoutParams.height = ScreenUtils.getScreenWidth(this);
        backgroundImage.setLayoutParams(layoutParams);

        setSquareSize(drawContainer);
    }


    /**
     * Writes the on-screen drawing to the save path as a PNG, then starts the two-step upload.
     * Step one requests upload fields from ApiRepository.getFile, and step two is uploadImage.
     */
    public void exportImage() {
        String filepath = PaintFileUtil.getSavePath();
        File file = new File(filepath);
        try {
            File parentFile = file.getParentFile();
            // A missing parent directory is created first. If mkdirs fails, the export-fail toast
            // is shown and nothing is written or uploaded.
            if (!parentFile.exists()) {
                boolean mkdirs = parentFile.mkdirs();
                if (!mkdirs) {
                    ToastUtils.show(getString(R.string.white_board_export_fail));
                    return;
                }
            }
            // createNewFile returns false when the file already exists. That case is harmless,
            // because FileOutputStream then truncates the existing file.
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);

            // The container is drawn with the background image and the strokes together, so the
            // export is exactly what is on screen (the drawing cache is null for a square wider
            // than the screen is high).
            drawContainer.setDrawingCacheEnabled(true);
            drawContainer.buildDrawingCache();
            // The bitmap matches the container's size. For a 1080×1080 container in ARGB_8888 that
            // is 1080×1080×4 = 4,665,600 bytes in memory.
            Bitmap image = Bitmap.createBitmap(drawContainer.getWidth(), drawContainer.getHeight(), Bitmap.Config.ARGB_8888);
            drawContainer.draw(new android.graphics.Canvas(image));
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            drawContainer.destroyDrawingCache();


            // The upload metadata is built after the stream is closed, so file_size is the length
            // of the finished PNG.
            Map<String, Object> maps = new HashMap<>();
            maps.put("trea_id", treaId);
            maps.put("pati_id", patiId);
            maps.put("file_size", file.length());
            maps.put("file_extension", "jpg");
            maps.put("file_type", "image/jpg");
            // Callers pass "OD" or "OS": OD sends 1, any other value sends 2.
            maps.put("odos", (type.equals("OD") ? 1 : 2));

            // The metadata map is sent to getFile as a JSON request body.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(maps));
            // Only the success path continues. On success, the returned FileBean and the same
            // local file are handed to uploadImage.
            ApiRepository.getFile(this, body)
                    .subscribe(new ResultObserver<FileBean>() {
                        @Override
                        public void onSuccess(FileBean fileBean) {
                            uploadImage(fileBean, file);
                        }
                    });

        } catch (Exception e) {
            ToastUtils.show(getString(R.string.white_board_export_fail));
            e.printStackTrace();
        }
    }

    /**
     * Posts the saved file as a multipart form to the URL in fileBean. The key, policy, Signature
     * and OSSAccessKeyId fields come from getFile, and the file part is added after them.
     */
    private void uploadImage(final FileBean fileBean, final File file) {
        OkHttpClient client = new OkHttpClient();
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", fileBean.getKey())
                .addFormDataPart("policy", fileBean.getPolicy())
                .addFormDataPart("Signature", fileBean.getSignature())
                .addFormDataPart("OSSAccessKeyId", fileBean.getOSS_access_key_id())
                .addFormDataPart("file", "", RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();

        Request request = new Request.Builder()
                .url(fileBean.getUrl())
                .post(requestBody)
                .tag(this)
                .build();

        // A derived client with a 3000 ms connect timeout is used for this single call.
        OkHttpClient build = client.newBuilder().connectTimeout(3000, TimeUnit.MILLISECONDS).build();
        // enqueue runs the callbacks on OkHttp's background thread, so the dismiss, the event
        // posts and finish below all happen off the main thread.
        build.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On a network failure the dialog closes and the screen stays open, so the
                        // user can try to save again.
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        LoadingDialog2.dismiss();
                        // Only a 2xx response broadcasts the result and closes the screen. Other
                        // responses just dismiss the dialog.
                        if (response.isSuccessful()) {
                            // ImageEvent carries the type, the local file path, the file id
                            // returned by getFile and the caller's from value. ChangeEvent follows
                            // it.
                            EventBusHost.getInstance().post(new ImageEvent(type, file.getPath(), fileBean.getFile_id(), from));
                            EventBusHost.getInstance().post(new ChangeEvent());
                            finish();
                        }
                    }
                });

    }

    /**
     * Routes each toolbar click by view id. Pen and colour choices go through PaintState before
     * DrawPenView is told to reapply them.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            undo();
        } else if (id == R.id.img_forward) {
            redo();
        } else if (id == R.id.img_clear) {
            // Clear is recorded as a marker stroke rather than by emptying the lists, so undo can
            // bring the drawing back.
            addBlankStroke();
        } else if (id == R.id.img_xpc) {
            // setEraserMode puts mode 3 into PaintState first. selectEraser then switches the
            // view, highlights the eraser and clears the pen highlight.
            setEraserMode();
            selectEraser();
        } else if (id == R.id.img_pan_one) {
            // A pen choice leaves eraser mode (mode 1), re-highlights the pen icons and applies
            // the size together with the last chosen colour.
            penTypeIndex = 1;
            resetEraserState();
            updatePenSelection();
            setPenType(PaintConstants.PenSize.PEN_ONE);
        } else if (id == R.id.img_pan_two) {
            penTypeIndex = 2;
            resetEraserState();
            updatePenSelection();
            setPenType(PaintConstants.PenSize.PEN_TWO);
        } else if (id == R.id.img_pan_three) {
            penTypeIndex = 3;
            resetEraserState();
            updatePenSelection();
            setPenType(PaintConstants.PenSize.PEN_THREE);
        } else if (id == R.id.img_color_one) {
            // colours cannot be changed while the eraser mode (3) is active
            if (PaintState.getInstance().mode == 3) {
                return;
            }
            penColorIndex = 1;
            resetEraserState();
            updateColorSelection();
            setPenColor(PaintConstants.PenColor.RED);
        } else if (id == R.id.img_color_two) {
            if (PaintState.getInstance().mode == 3) {
                return;
            }
            penColorIndex = 2;
            resetEraserState();
            updateColorSelection();
            setPenColor(PaintConstants.PenColor.GREEN);
        } else if (id == R.id.img_color_three) {
            if (PaintState.getInstance().mode == 3) {
                return;
            }
            penColorIndex = 3;
            resetEraserState();
            updateColorSelection();
            setPenColor(PaintConstants.PenColor.BLUE);
        } else if (id == R.id.img_color_four) {
            if (PaintState.getInstance().mode == 3) {
                return;
            }
            penColorIndex = 4;
            resetEraserState();
            updateColorSelection();
            setPenColor(PaintConstants.PenColor.BLACK);
        }
    }

    /**
     * Makes the drawing container the same screen-width square as the background image.
     */
    private void setSquareSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = params.height = ScreenUtils.getScreenWidth(this);
        view.setLayoutParams(params);
    }

    /**
     * drawPenView.setPenColor takes no argument, so the colour must be stored in PaintState before
     * the call.
     */
    private void setPenColor(int color) {
        PaintState.getInstance().penColor = color;
        drawPenView.setPenColor();
    }

    /**
     * Besides the size, this re-derives the colour from penColorIndex. After a pen change,
     * PaintState's colour therefore matches the highlighted colour button.
     */
    private void setPenType(int type) {
        PaintState.getInstance().penSize = type;
        PaintState.getInstance().penColor = toPenColor(penColorIndex);
        drawPenView.setPenColor();
        drawPenView.setPenSize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initViews bound the view.
        if (drawPenView != null) {
            drawPenView.clearImage();
        }
    }

    /**
     * Chooses a pen icon from pen type 1 to 3, penColorIndex 1 to 4 and the selected state. For
     * example, type 2 selected with colour 3 gives blue_brush_2_selected. An unknown type or
     * colour falls back to black_brush_1_selected, and for type 1 selected, that fallback is also
     * the icon for colour 4.
     */
    private Drawable getPenDrawable(int type, boolean selected) {
        final Drawable drawable;
        final int penColor = penColorIndex;
        if (type == 1) {
            if (selected) {
                if (penColor == 1) {
                    drawable = getResources().getDrawable(R.mipmap.red_brush_1_selected);
                } else if (penColor == 2) {
                    drawable = getResources().getDrawable(R.mipmap.green_brush_1_selected);
                } else if (penColor == 3) {
                    drawable = getResources().getDrawable(R.mipmap.blue_brush_1_selected);
                } else {
                    drawable = getResources().getDrawable(R.mipmap.black_brush_1_selected);
                }
            } else {
                if (penColor == 1) {
                    drawable = getResources().getDrawable(R.mipmap.red_brush_1_normal);
                } else if (penColor == 2) {
                    drawable = getResources().getDrawable(R.mipmap.green_brush_1_normal);
                } else if (penColor == 3) {
                    drawable = getResources().getDrawable(R.mipmap.blue_brush_1_normal);
                } else if (penColor == 4) {
                    drawable = getResources().getDrawable(R.mipmap.black_brush_1_normal);
                } else {
                    drawable = getResources().getDrawable(R.mipmap.black_brush_1_selected);
                }
            }
        } else if (type == 2) {
            if (selected) {
                if (penColor == 1) {
                    drawable = getResources().getDrawable(R.mipmap.red_brush_2_selected);
                } else if (penColor == 2) {
                    drawable = getResources().getDrawable(R.mipmap.green_brush_2_selected);
                } else if (penColor == 3) {
                    drawable = getResources().getDrawable(R.mipmap.blue_brush_2_selected);
                } else if (penColor == 4) {
                    drawable = getResources().getDrawable(R.mipmap.black_brush_2_selected);
                } else {
                    drawable = getResources().getDrawable(R.mipmap.black_brush_1_selected);
                }
            } else {
                if (penColor == 1) {
                    drawable = getResources().getDrawable(R.mipmap.red_brush_2_normal);
                } else if (penColor == 2) {
                    drawable = getResources().getDrawable(R.mipmap.green_brush_2_normal);
                } else if (penColor == 3) {
                    drawable = getResources().getDrawable(R.mipmap.blue_brush_2_normal);
                } else if (penColor == 4) {
                    drawable = getResources().getDrawable(R.mipmap.black_brush_2_normal);
                } else {
                    drawable = getResources().getDrawable(R.mipmap.black_brush_1_selected);
                }
            }
        } else if (type == 3) {
            if (selected) {
                if (penColor == 1) {
                    drawable = getResources().getDrawable(R.mipmap.red_brush_3_selected);
                } else if (penColor == 2) {
                    drawable = getResources().getDrawable(R.mipmap.green_brush_3_selected);
                } else if (penColor == 3) {
                    drawable = getResources().getDrawable(R.mipmap.blue_brush_3_selected);
                } else if (penColor == 4) {
                    drawable = getResources().getDrawable(R.mipmap.black_brush_3_selected);
                } else {
                    drawable = getResources().getDrawable(R.mipmap.black_brush_1_selected);
                }
            } else {
                if (penColor == 1) {
                    drawable = getResources().getDrawable(R.mipmap.red_brush_3_normal);
                } else if (penColor == 2) {
                    drawable = getResources().getDrawable(R.mipmap.green_brush_3_normal);
                } else if (penColor == 3) {
                    drawable = getResources().getDrawable(R.mipmap.blue_brush_3_normal);
                } else if (penColor == 4) {
                    drawable = getResources().getDrawable(R.mipmap.black_brush_3_normal);
                } else {
                    drawable = getResources().getDrawable(R.mipmap.black_brush_1_selected);
                }
            }
        } else {
            drawable = getResources().getDrawable(R.mipmap.black_brush_1_selected);
        }
        return drawable;
    }

    /**
     * Mode 1 is normal drawing. The eraser icon is shown unselected again.
     */
    private void resetEraserState() {
        PaintState.getInstance().mode = 1;
        eraserButton.setImageDrawable(getResources().getDrawable(R.mipmap.eraser_normal));
    }

    /**
     * The icon is set to normal here, but selectEraser, which onClick calls right after, replaces
     * it with the selected icon.
     */
    private void setEraserMode() {
        PaintState.getInstance().mode = 3;
        eraserButton.setImageDrawable(getResources().getDrawable(R.mipmap.eraser_normal));
    }

    /**
     * penTypeIndex 0 makes updatePenSelection show all three pens unselected.
     */
    private void selectEraser() {
        drawPenView.changeEraser();
        eraserButton.setTag(true);
        eraserButton.setImageDrawable(getResources().getDrawable(R.mipmap.eraser_selected));
        penTypeIndex = 0;
        updatePenSelection();
    }

    /**
     * Moves the newest draw-list entry onto the undone list. The view is asked to undo only for
     * entries that change the canvas. For example, with a draw list of [stroke, clear marker],
     * undo moves the marker and calls drawPenView.undo.
     */
    private void undo() {
        int size = PaintState.getInstance().getDrawList().size();
        // An empty draw list makes undo a no-op, and the icons are left as they are.
        if (size == 0) {
            return;
        }

        PaintState.getInstance().getUndoneList().add(PaintState.getInstance().getDrawList().get(size - 1));
        PaintState.getInstance().getDrawList().remove(size - 1);

        size = PaintState.getInstance().getUndoneList().size();
        // only strokes (1) and clear markers (4) change the canvas
        if (PaintState.getInstance().getUndoneList().get(size - 1).getMode() == 1 || PaintState.getInstance().getUndoneList().get(size - 1).getMode() == 4) {
            drawPenView.undo();
        }
        updateUndoRedoButtons();
    }

    /**
     * The mirror of undo: it moves the newest undone entry back onto the draw list and redraws
     * only for modes 1 and 4.
     */
    private void redo() {
        int size = PaintState.getInstance().getUndoneList().size();
        // An empty undone list means there is nothing to redo.
        if (size == 0) {
            return;
        }

        PaintState.getInstance().getDrawList().add(PaintState.getInstance().getUndoneList().get(size - 1));
        PaintState.getInstance().getUndoneList().remove(size - 1);

        size = PaintState.getInstance().getDrawList().size();
        if (PaintState.getInstance().getDrawList().get(size - 1).getMode() == 1 || PaintState.getInstance().getDrawList().get(size - 1).getMode() == 4) {
            drawPenView.redo();
        }
        updateUndoRedoButtons();
    }

    /**
     * Each RefreshEvent refreshes the undo/redo icons, so list changes made outside this class
     * show up in them. Completion and errors are ignored.
     */
    private void subscribeRefresh() {
        EventBusHost.getInstance().toObservable(RefreshEvent.class)
                .subscribe(new Subscriber<RefreshEvent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(RefreshEvent refreshEvent) {
                        updateUndoRedoButtons();
                    }
                });
    }

    /**
     * Each arrow shows its dimmed "_no" icon while its list is empty and its normal icon
     * otherwise.
     */
    private void updateUndoRedoButtons() {
        Drawable backDrawable;
        if (PaintState.getInstance().getDrawList().isEmpty()) {
            backDrawable = getResources().getDrawable(R.mipmap.back_no);
        } else {
            backDrawable = getResources().getDrawable(R.mipmap.back);
        }
        Drawable forwardDrawable;
        if (PaintState.getInstance().getUndoneList().isEmpty()) {
            forwardDrawable = getResources().getDrawable(R.mipmap.forward_no);
        } else {
            forwardDrawable = getResources().getDrawable(R.mipmap.forward);
        }

        backButton.setImageDrawable(backDrawable);
        forwardButton.setImageDrawable(forwardDrawable);
    }

    /**
     * Highlights only the button for penColorIndex 1 to 4, and any other value leaves the colour
     * icons unchanged. The pen icons are then redrawn, because their artwork is coloured by
     * penColorIndex.
     */
    private void updateColorSelection() {
        final int colorId = penColorIndex;
        if (colorId == 1) {
            colorOneButton.setImageDrawable(getResources().getDrawable(R.mipmap.color_red_selected));
            colorTwoButton.setImageDrawable(getResources().getDrawable(R.mipmap.color_green_unselected));
            colorThreeButton.setImageDrawable(getResources().getDrawable(R.mipmap.color_blue_unselected));
            colorFourButton.setImageDrawable(getResources().getDrawable(R.mipmap.color_black_unselected));
        } else if (colorId == 2) {
            colorOneButton.setImageDrawable(getResources().getDrawable(R.mipmap.color_red_unselected));
            colorTwoButton.setImageDrawable(getResources().getDrawable(R.mipmap.color_green_selected));
            colorThreeButton.setImageDrawable(getResources().getDrawable(R.mipmap.color_blue_unselected));
            colorFourButton.setImageDrawable(getResources().getDrawable(R.mipmap.color_black_unselected));
        } else if (colorId == 3) {
            colorOneButton.setImageDrawable(getResources().getDrawable(R.mipmap.color_red_unselected));
            colorTwoButton.setImageDrawable(getResources().getDrawable(R.mipmap.color_green_unselected));
            colorThreeButton.setImageDrawable(getResources().getDrawable(R.mipmap.color_blue_selected));
            colorFourButton.setImageDrawable(getResources().getDrawable(R.mipmap.color_black_unselected));
        } else if (colorId == 4) {
            colorOneButton.setImageDrawable(getResources().getDrawable(R.mipmap.color_red_unselected));
            colorTwoButton.setImageDrawable(getResources().getDrawable(R.mipmap.color_green_unselected));
            colorThreeButton.setImageDrawable(getResources().getDrawable(R.mipmap.color_blue_unselected));
            colorFourButton.setImageDrawable(getResources().getDrawable(R.mipmap.color_black_selected));
        }
        updatePenSelection();
    }

    /**
     * Highlights the pen matching penTypeIndex 1 to 3. Values outside 0 to 3 leave the pen icons
     * unchanged.
     */
    private void updatePenSelection() {
        final int penTypeId = penTypeIndex;
        // 0 means the eraser is selected, so no pen is highlighted
        if (penTypeId == 0) {
            penOneButton.setImageDrawable(getPenDrawable(1, false));
            penTwoButton.setImageDrawable(getPenDrawable(2, false));
            penThreeButton.setImageDrawable(getPenDrawable(3, false));
        } else if (penTypeId == 1) {
            penOneButton.setImageDrawable(getPenDrawable(1, true));
            penTwoButton.setImageDrawable(getPenDrawable(2, false));
            penThreeButton.setImageDrawable(getPenDrawable(3, false));
        } else if (penTypeId == 2) {
            penOneButton.setImageDrawable(getPenDrawable(1, false));
            penTwoButton.setImageDrawable(getPenDrawable(2, true));
            penThreeButton.setImageDrawable(getPenDrawable(3, false));
        } else if (penTypeId == 3) {
            penOneButton.setImageDrawable(getPenDrawable(1, false));
            penTwoButton.setImageDrawable(getPenDrawable(2, false));
            penThreeButton.setImageDrawable(getPenDrawable(3, true));
        }
    }

    /**
     * Adds a mode 4 clear marker to the draw list, then drops the starting image and redraws.
     * While PaintState reports the canvas already cleared, it returns early so repeated clears
     * don't stack markers.
     */
    private void addBlankStroke() {
        if (PaintState.getInstance().isCleared()) {
            return;
        }
        DrawStroke drawStroke = new DrawStroke();
        drawStroke.setMode(4);
        PaintState.getInstance().getDrawList().add(drawStroke);
        updateUndoRedoButtons();
        drawPenView.setOldBitmap(null);
        drawPenView.showPoints();
    }

    /**
     * Maps a colour button index to its PaintConstants colour, from 1 (RED) to 4 (BLACK). Any
     * other index, such as 0, gives RED.
     */
    private int toPenColor(int penColorIndex) {
        final int penColor;
        switch (penColorIndex) {
            case 1:
                penColor = PaintConstants.PenColor.RED;
                break;
            case 2:
                penColor = PaintConstants.PenColor.GREEN;
                break;
            case 3:
                penColor = PaintConstants.PenColor.BLUE;
                break;
            case 4:
                penColor = PaintConstants.PenColor.BLACK;
                break;
            default:
                penColor = PaintConstants.PenColor.RED;
        }
        return penColor;
    }

}
