/*
 * Registers SdkConfig entries directly, or parses a response, and then reads MosVideoParam. It
 * checks that hasVideoParam and the JSON from getVideoParam appear only when the SDKSIGN_MINTEGRAL
 * channel has a reward-video unit with a non-empty id.
 */
package com.elvitro.adslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvitro.adslib.config.AdConfigManager;
import com.elvitro.adslib.config.AdPosition;
import com.elvitro.adslib.config.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 3: MosVideoParam hands out the Mintegral reward-video parameters as JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoParamTest {

    /**
     * Builds and registers the channel by hand, without the parser: app id "m-app", key "m-key",
     * priority 1, and one general unit in the reward-video position.
     */
    private static void registerMintegral(String rewardUnit) {
        SdkConfig config = new SdkConfig("m-app", "m-key", 1, AContanst.SDKSIGN_MINTEGRAL);
        AdPosition reward = new AdPosition(AContanst.POSSIGN_REWARDVIDEO);
        reward.add(AContanst.ADSPOS_TYPE_GENERAL, rewardUnit, 1, 1, 1);
        config.addPosition(reward);
        AdConfigManager.register(config);
    }

    @Test
    public void mintegralRewardUnitGivesVideoParam() {
        // The registry is a static map, so entries left by earlier tests in the same run would
        // otherwise stay.
        TestSupport.resetConfig();
        registerMintegral("m-reward");

        assertTrue(MosVideoParam.hasVideoParam());
        // The keys map in order to the app id, the app key and the reward unit id.
        assertEquals("{\"vId\":\"m-app\",\"vKey\":\"m-key\",\"vrUId\":\"m-reward\"}", MosVideoParam.getVideoParam());
    }

    @Test
    public void noVideoParamWithoutMintegralRewardUnit() {
        TestSupport.register("{'resCode':0,'result':{'data':{'gdt':{'app_id':'g','priority':1,"
                + "'rewardvideo':[{'unit_id':'gdt-reward','priority':'1','type':'general'}]}}}}");
        // A reward unit on another channel does not count, and getVideoParam then answers an empty
        // string.
        assertFalse(MosVideoParam.hasVideoParam());
        assertEquals("", MosVideoParam.getVideoParam());

        // Added on top of the gdt entry without a reset: an empty unit id still gives no
        // parameters.
        registerMintegral("");
        assertFalse(MosVideoParam.hasVideoParam());
    }
}
