/*
 * Checks SdkConfigParser.parseResponse against the registry in AdConfigManager. parse clears the
 * registry first and returns the error code, where 0 means success. The tests cover how channel
 * and unit priorities are converted and ranked, and how extra unit fields carry over. They also
 * cover the result when a channel lacks positions, and the codes for an error response and for
 * malformed data.
 */
package com.elvitro.adslib.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.elvitro.adslib.MosError;
import com.elvitro.adslib.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkConfigParserTest {

    private static int parse(String json) {
        TestSupport.resetConfig();
        return SdkConfigParser.parseResponse(json).getErrorCode();
    }

    private static String response(String data) {
        return "{'resCode':0,'result':{'SDKVerCode':'1','data':" + data + "}}";
    }

    @Test
    public void registersBothChannelsWithTheirPositionsAndKeys() {
        // Channel priority is stored as a whole number a hundred times the value, cut off rather
        // than rounded: 1.119 gives 111, not 112, and 0.5 gives 50.
        assertEquals(0, parse(response("{'gdt':{'app_id':'g1','priority':1.119,"
                + "'splash':[{'unit_id':'low','priority':'1','type':'general'},{'unit_id':'high','priority':'5','type':'native'}],"
                + "'banner':[{'unit_id':'b1','priority':'1','type':'general','v':3}],'custom':[]},"
                + "'tt':{'app_id':'t1','priority':0.5,'rewardvideo':[{'unit_id':'r1','priority':'1','type':'general','d':2}]}}")));
        SdkConfig gdt = AdConfigManager.getSdkConfig("gdt");
        assertEquals("g1", gdt.appId);
        assertEquals(111, gdt.priority);
        // Of the two splash units, the one with priority '5' wins over '1'.
        AdKeyConfig splash = gdt.getPosConfig("splash").getAdKeyConfig();
        assertEquals("high native", splash.adId + " " + splash.type);
        // The unit's 'v' field is carried into AdKeyConfig.v, and 'd' (checked below) into
        // orientation.
        assertEquals(3, gdt.getPosConfig("banner").getAdKeyConfig().v);
        // An empty position array still yields a key config, but one that is not available.
        assertFalse(gdt.getPosConfig("custom").getAdKeyConfig().isAvailable());
        SdkConfig tt = AdConfigManager.getSdkConfig("tt");
        assertEquals("t1", tt.appId);
        assertEquals(50, tt.priority);
        assertEquals(2, tt.getPosConfig("rewardvideo").getAdKeyConfig().orientation);
    }

    @Test
    public void oneUsableChannelSucceeds() {
        // A channel with only an app_id registers, and the absent channel reads as null.
        assertEquals(0, parse(response("{'tt':{'app_id':'t1'}}")));
        assertNull(AdConfigManager.getSdkConfig("gdt"));
        assertEquals("t1", AdConfigManager.getSdkConfig("tt").appId);
    }

    @Test
    public void unitPriorityMayBeMissingOrDecimal() {
        assertEquals(0, parse(response("{'tt':{'app_id':'t1','splash':[{'unit_id':'none','type':'general'},"
                + "{'unit_id':'decimal','priority':'2.5','type':'general'}]}}")));
        // The unit with priority '2.5' outranks the one without a priority.
        assertEquals("decimal", AdConfigManager.getSdkConfig("tt").getPosConfig("splash").getAdKeyConfig().adId);
    }

    @Test
    public void errorResponsesAnswerTheirCodes() {
        MosError error = SdkConfigParser.parseResponse("{'resCode':7,'resMsg':'down'}");
        // A non-zero resCode comes back as the error code, with resMsg as the message.
        assertEquals("7 down", error.getErrorCode() + " " + error.getErrorMsg());
        // A channel value that is not an object, or JSON that is cut off, both give 1100.
        assertEquals(1100, parse(response("{'gdt':'broken'}")));
        assertEquals(1100, parse("{'resCode':0,"));
    }
}
