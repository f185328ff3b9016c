/*
 * Named numeric codes, most with a comment giving their meaning, read through the class as static
 * ints; success_code is 0, and each of the others is a different nonzero value.
 */
package mall.zgtc.com.smp.network;

public class ApiErrorCode {
    //成功
    public static int success_code = 0;
    //无数据
    public static int no_data = 10003;
    public static int error_sever = 1004;
    //重新登陆
    public static int login = 10000001;
    //账号不存在
    public static int no_user = 21020002;
    //密码错误
    public static int error_pwd = 21020004;
    //门店已停用
    public static int invalid_stores = 10000004;
    //商品已下架
    public static int invalid_goods = 30000614;
    //系统维护中
    public static int system_maintenance = 10000008;
}
