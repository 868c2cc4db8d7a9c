/*
 * Posts an ErrorReport as JSON to the stored upload address with no callback; setAppInfo must have
 * set the report's context first.
 */
package i;

import com.ads.admob_lib.bean.ErrorReport;
import com.ads.admob_lib.utils.SpUtils;
import com.alibaba.fastjson.JSON;

/**
 * 上报
 */
public class ReportUtils {
    /**
     * 把上报以 JSON POST 到数据上传接口，不关心结果
     */
    public static void upload(ErrorReport report) {
        HttpUtils.request(SpUtils.getDataUploadUrl(report.context), JSON.toJSONString(report), null);
    }
}
