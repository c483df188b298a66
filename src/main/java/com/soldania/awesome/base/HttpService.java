/*
 * Holds the server endpoint addresses as static strings, each built from a base host plus a path,
 * along with the page size used for lists. The two hosts come from the system properties
 * awesome.host and awesome.taskhost, each with a built-in default, and IP_s copies the main host.
 * Every composed constant is fixed when the class is first loaded, so assigning IP_Host or IP_s
 * later changes none of them.
 */
package com.soldania.awesome.base;

public class HttpService {
    public  static String IP_Host = System.getProperty("awesome.host", "https://www.petapp.example");//域名
    public  static String IP_TaskHost = System.getProperty("awesome.taskhost", "http://www.taskapp.example");//域名
    public static String IP_s =   IP_Host;
    /**首页列表 首页接口*/
    public static final String nearbytask = IP_TaskHost+ "/index.php/App/Service/nearbytask";
    /**送养 我想送出 */
    public static final String my_want_give_pet = IP_s+ "/index.php/App/Add/my_want_give_pet";
    /**求领养 我要领*/
    public static final String add_see = IP_s+ "/index.php/App/Add/add_see";

    /*获取短信验证码*/
    public static final String yzm = IP_s+ "/App/Register/app_phone_dayu";

    /*注册*/
    public static final String register = IP_s+ "/App/Register/register";

    /**登录*/
    public static final String login = IP_s+ "/index.php/App/Login/login";

    /*我的领养*/
    public static final String myfabuseepet = IP_s+ "/index.php/App/User/myfabuseepet";

    /*用户信息修改*/
    public static final String userinfoset = IP_s+ "/index.php/App/User/userinfoset";

    public static final String seemaninfo = IP_s+ "/index.php/App/Info/seemaninfo";

    public static final String seeinfo = IP_s+"/index.php/App/Info/seeinfo";

    //图片
    public static final String Imgurl = IP_s+ "/App/Imgurl/index";

    //领养记录详情
    public static final String myLingpetInfo = IP_s+ "/index.php/App/Info/myLingpetInfo";

    /*我的送养*/
    public static final String myfabuSongyang = IP_s+"/index.php/App/User/myfabuSongyang";

    /*用户信息*/
    public static final String userInfo = IP_s+"/index.php/App/User/userInfo";

    /*地图所有经纬度*/
    public static final String map_latLng_all = IP_s+"/index.php/App/Index/map_latLng_all";

    /*领养宠物列表*/
    public static final String lingyangPetList = IP_s+"/index.php/App/Index/lingyangPetList";

    /*送养宠物列表*/
    public static final String songyangPetList = IP_s+"/index.php/App/Index/songyangPetList";

    public static final String seePetist = IP_s+"/index.php/App/Index/seePetist";

    public static final String seeManList = IP_s+"/index.php/App/Index/seeManList";

    /*重置密码*/
    public static final String reSetPassword = IP_s+"/App/Register/reSetPassword_yzmdayu";

    public static final String reSetPassword_yzm = IP_s+"/index.php/App/Register/reSetPassword_yzm";

    /*领养申请提交 */
    public static final String add_want_lingyang_pet = IP_s+"/index.php/App/Add/add_want_lingyang_pet";

    /**
     * Absolute address that ignores the host properties and ends with a path segment, ready for an
     * id to be appended.
     */
    public static final String xiangqing = "http://www.petapp.example/Mobile/UserShop/xiangqing/sid/";//圈子跳转详情
    public static final String fabu_infoall = IP_s+"/index.php/App/User/fabu_infoall";

    /*首页接口*/
    public static final String sy_ly_xz_xc = IP_s+"/Index.php/App/Index/sy_ly_xz_xc";
    //更新app
    public static final String upapk = IP_s+"/App/User/upapk";
    //举报信息
    public static final String report = IP_s+"/App/index/jubaoinfo";
    /**
     * Fixed address whose position, page 1 and city values are already written into the path, so
     * it ignores both the host properties and PAGE_SIZE.
     */
    public static final String getTaskList = "http://www.taskapp.example/App/Index/getTaskList/position/2/page/1/city/沈阳";

    /**
     * Ends with a parameter name, ready for an id to be appended.
     */
    public static final  String  outpetset=IP_s + "/wx/User/mysendoutpetset/sy_id";
    //分享跳转
    public static final  String  shaded=IP_s + "/wx/index/shareadd";
    /**
     * These four ignore the host properties and end with a parameter name, ready for an id to be
     * appended.
     */
    public static final  String  seemaninfoWap="https://www.petapp.example/Wap/Index/seemaninfo/see_id/";
    public static final  String  seeinfoWap="https://www.petapp.example/Wap/Index/seeinfo/sy_id/";
    public static final  String  seepetinfoWap="https://www.petapp.example/Wap/Index/seepetinfo/see_id/";
    public static final  String  LingYanginfoWap="https://www.petapp.example/Wap/Index/LingYanginfo/fbl_id/";

    /** 分页  每页10条数据 */

    public static final int PAGE_SIZE = 10;

}
