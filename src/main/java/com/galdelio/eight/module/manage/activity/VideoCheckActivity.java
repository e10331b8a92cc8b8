package com.galdelio.eight.module.manage.activity;

import com.galdelio.eight.R;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.VoiceAndVideoResponse;

/**
 * 视频查岗：同语音查岗，录像的规格固定为 VIDEO_SPEC
 */
public class VideoCheckActivity extends VoiceCheckActivity {

    private static final String VIDEO_SPEC = "640x480";

    @Override
    protected int title() {
        return R.string.video_check;
    }

    @Override
    protected void request(String time, NetworkService.OnHttpResponseListener<BaseResponse> listener) {
        NetworkService.getInstance().addVideoCheck(mUserId, Constants.USER_ID, Constants.CORPORATION_ID, time, VIDEO_SPEC, listener);
    }

    @Override
    protected void query(NetworkService.OnHttpResponseListener<VoiceAndVideoResponse> listener) {
        NetworkService.getInstance().getVideoCheck(mUserId, Constants.CORPORATION_ID, listener);
    }

    @Override
    protected String row(VoiceAndVideoResponse.Voice check) {
        return check.getVIDEO_CHECK_DATE() + "  " + check.getVIDEO_TRANSCRIBE_TIME() + "秒  " + check.getVIDEO_TRANSCRIBE_SPEC() + "  "
                + ("0".equals(check.getVIDEO_CHECK_PATH()) ? getString(R.string.wait_upload) : check.getVIDEO_TRANSCRIBE_SIZE());
    }
}
