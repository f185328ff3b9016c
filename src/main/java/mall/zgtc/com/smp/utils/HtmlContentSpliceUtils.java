/*
 * Wraps a content fragment in a page with a viewport meta tag and a style rule that limits image
 * width; null content yields an empty body.
 */
package mall.zgtc.com.smp.utils;

/**
 * 把后台的富文本片段包成完整网页：按屏宽显示，图片不超出屏幕。
 */
public class HtmlContentSpliceUtils {

    public static String splice(String content) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
                + "<style>body{margin:0;padding:8px;word-wrap:break-word;}img{max-width:100%;height:auto;}</style>"
                + "</head><body>"
                + (content == null ? "" : content)
                + "</body></html>";
    }
}
