/*
 * Supplies fixed data about regional media outlets for cities and prefectures, built in code from
 * literals. Each outlet is held in an FCityState with a display name, a heat count, a heat level,
 * an institution id, an image path, an institution name and a JSON index path. One method builds
 * the whole list in a fixed order, another maps a numeric city code string to one entry, and two
 * predicates each test a code against one value. Nothing is fetched or cached: every call builds
 * fresh objects, so the list and the switch repeat the same values and must be edited together.
 */
package com.tornerex.pingchang.ui.utils;

import com.tornerex.pingchang.beans.FCityState;
import com.tornerex.pingchang.beans.FCountyState;

import java.util.ArrayList;
import java.util.List;

    /**
     * Holds no per-instance data, so the shared instance only spares callers from constructing
     * one, and every method result depends solely on its argument.
     */
    public class CityContrastUtils {
    /**
     * Stays null until the first getInstance call, then keeps the one object that later calls
     * return.
     */
    private static CityContrastUtils instance;

    /**
     * Creates the instance on first use and returns that same object on later calls; since the
     * object has no fields, which instance a caller holds makes no difference to any result.
     */
    public static CityContrastUtils getInstance() {
        // The null check gives lazy creation, so no object exists until some caller asks for one.
        if (instance == null) {
            instance = new CityContrastUtils();
        }
        return instance;
    }




    //省状态列表
    public List<FCityState> getCityStatList() {
        // Built anew on each call and returned directly, so a caller may reorder or edit the list
        // and its entries without changing what the next caller receives. Insertion order below is
        // the order callers see; it is not sorted by heat, id or name.
        List<FCityState> stateList = new ArrayList<FCityState>();

        //平昌
        FCityState lzState = new FCityState();
        // The first entry receives only a city name, so its heat, level, id, image, institution
        // name and path stay at whatever FCityState starts with. It also has no matching case in
        // getCityState, so code reading those fields from the list must cope with the unset
        // values.
        lzState.setCityName("无线平昌");
        // Each entry is appended right after it is filled, so list position follows the order of
        // these blocks; moving a block moves that city in the returned list.
        stateList.add(lzState);

//成都
        FCityState chengduState = new FCityState();
        // The list uses names with the city or prefecture suffix, while getCityState uses shorter
        // or longer names for the same outlets, so matching list entries against switch results by
        // name fails; the institution id is the same on both sides.
        chengduState.setCityName("成都市");
        // Heat is stored as a string, so ordering by heat needs numeric parsing: compared as
        // strings, "1035" sorts before "42" even though 1035 is the larger count.
        chengduState.setHot("42");
        // Every entry in this file, in the list and in the switch, gets level "0", so the level
        // alone never tells entries apart here.
        chengduState.setHotLevel("0");
        // Some index paths embed the institution id, as here where id 1084 gives
        // /sctv/city/1084/index/1084.json, while others use a spelled-out name, so the path cannot
        // be rebuilt from the id alone.
        chengduState.setInstitutionId("1084");
        // Image and index values are paths with no scheme or host, not complete addresses.
        chengduState.setInstitutionImage("/sctv/1/image/public/201709/20170918184413_exrmpemmck.png");
        chengduState.setInstitutionName("一头条");
        chengduState.setInstitutionUrl("/sctv/city/1084/index/1084.json");
        stateList.add(chengduState);

        //乐山
        FCityState leshanState = new FCityState();
        // This and every later entry set the same seven fields with the city name set last, and
        // each has one case in getCityState whose values match it field for field apart from the
        // name.
        leshanState.setHot("1035");
        leshanState.setHotLevel("0");
        leshanState.setInstitutionId("1071");
        leshanState.setInstitutionImage("/sctv/1/image/public/201709/20170915171153_g4atw49yqy.jpg");
        leshanState.setInstitutionName("乐事TV");
        leshanState.setInstitutionUrl("/sctv/city/leshan/index/leshan.json");
        leshanState.setCityName("乐山市");
        stateList.add(leshanState);

//甘孜
        FCityState ganziState = new FCityState();
        ganziState.setHot("599");
        ganziState.setHotLevel("0");
        ganziState.setInstitutionId("1022");
        ganziState.setInstitutionImage("/sctv/1/image/public/201712/20171206180242_k4h8d4dqlj.png");
        ganziState.setInstitutionName("圣洁甘孜");
        ganziState.setInstitutionUrl("sctv/city/ganzi/index/ganzi.json");
        ganziState.setCityName("甘孜州");
        stateList.add(ganziState);

        //绵阳
        FCityState mianyangState = new FCityState();
        mianyangState.setHot("1714");
        mianyangState.setHotLevel("0");
        mianyangState.setInstitutionId("530");
        mianyangState.setInstitutionImage("/sctv/1/image/public/201709/20170914160307_oimmdlv7hf.jpg");
        mianyangState.setInstitutionName("直播绵阳");
        mianyangState.setInstitutionUrl("/sctv/city/530/index/530.json");
        mianyangState.setCityName("绵阳市");
        stateList.add(mianyangState);

        //德阳
        FCityState deyangState = new FCityState();
        deyangState.setHot("35");
        deyangState.setHotLevel("0");
        deyangState.setInstitutionId("531");
        deyangState.setInstitutionImage("/sctv/1/image/public/201709/20170914160215_p1v20upkle.jpg");
        deyangState.setInstitutionName("德阳全媒体");
        deyangState.setInstitutionUrl("/sctv/city/531/index/531.json");
        deyangState.setCityName("德阳市");
        stateList.add(deyangState);

        //阿坝
        FCityState abaState = new FCityState();
        abaState.setHot("119");
        abaState.setHotLevel("0");
        abaState.setInstitutionId("532");
        abaState.setInstitutionImage("/sctv/1/image/public/201709/20170914181450_mqwn2wfljr.png");
        abaState.setInstitutionName("美丽阿坝");
        abaState.setInstitutionUrl("/sctv/city/532/index/532.json");
        abaState.setCityName("阿坝州");
        stateList.add(abaState);


        //达州
        FCityState dazhouState = new FCityState();
        dazhouState.setHot("210");
        dazhouState.setHotLevel("0");
        dazhouState.setInstitutionId("542");
        dazhouState.setInstitutionImage("/sctv/1/image/public/201709/20170914160129_21b0s7jphh.png");
        dazhouState.setInstitutionName("达州全搜索");
        dazhouState.setInstitutionUrl("/sctv/city/dazhou/index/dazhou.json");
        dazhouState.setCityName("达州市");
        stateList.add(dazhouState);

        //眉山
        FCityState meishanState = new FCityState();
        meishanState.setHot("578");
        meishanState.setHotLevel("0");
        meishanState.setInstitutionId("533");
        meishanState.setInstitutionImage("/sctv/1/image/public/201709/20170914160113_3cchh50dmw.jpg");
        meishanState.setInstitutionName("智慧眉山");
        meishanState.setInstitutionUrl("/sctv/city/meishan/index/meishan.json");
        meishanState.setCityName("眉山市");
        stateList.add(meishanState);

        //遂宁
        FCityState suiningState = new FCityState();
        suiningState.setHot("51");
        suiningState.setHotLevel("0");
        suiningState.setInstitutionId("544");
        suiningState.setInstitutionImage("/sctv/1/image/public/201709/20170914160044_2a54ve6gg8.jpg");
        suiningState.setInstitutionName("直播遂宁");
        suiningState.setInstitutionUrl("/sctv/city/suining/index/suining.json");
        suiningState.setCityName("遂宁市");
        stateList.add(suiningState);


        //广元
        FCityState guangyuanState = new FCityState();
        guangyuanState.setHot("130");
        guangyuanState.setHotLevel("0");
        guangyuanState.setInstitutionId("1020");
        guangyuanState.setInstitutionImage("/sctv/1/image/public/201709/20170914155957_ql437k6ptl.png");
        guangyuanState.setInstitutionName("广元大话利州");
        guangyuanState.setInstitutionUrl("/sctv/city/guangyuan/index/guangyuan.json");
        guangyuanState.setCityName("广元市");
        List<FCountyState> countyStateList = new ArrayList<FCountyState>();
        FCountyState countyState = new FCountyState();
        countyState.setHot("130");
        countyState.setHotLevel("0");
        countyState.setInstitutionId("1020");
        countyState.setInstitutionImage("/sctv/1/image/public/201709/20170914155957_ql437k6ptl.png");
        countyState.setInstitutionName("苍溪广播电视台");
        countyState.setInstitutionUrl("/sctv/city/guangyuan/index/guangyuan.json");
        countyState.setCountyName("苍溪县");
        countyStateList.add(countyState);

        stateList.add(guangyuanState);

        //内江
        FCityState neijiangState = new FCityState();
        neijiangState.setHot("36");
        neijiangState.setHotLevel("0");
        neijiangState.setInstitutionId("1023");
        neijiangState.setInstitutionImage("/sctv/1/image/public/201709/20170914155004_be45b69b68.png");
        neijiangState.setInstitutionName("甜橙内江");
        neijiangState.setInstitutionUrl("/sctv/city/neijiang/index/neijiang.json");
        neijiangState.setCityName("内江市");
        stateList.add(neijiangState);


        //宜宾
        FCityState yibinState = new FCityState();
        yibinState.setHot("91");
        yibinState.setHotLevel("0");
        yibinState.setInstitutionId("1024");
        yibinState.setInstitutionImage("/sctv/1/image/public/201709/20170914154147_fiwsedf0ow.jpg");
        yibinState.setInstitutionName("无线宜宾");
        yibinState.setInstitutionUrl("/sctv/city/yibin/index/yibin.json");
        yibinState.setCityName("宜宾市");
        stateList.add(yibinState);

        //自贡
        FCityState zigongState = new FCityState();
        zigongState.setHot("735");
        zigongState.setHotLevel("0");
        zigongState.setInstitutionId("1025");
        zigongState.setInstitutionImage("/sctv/1/image/public/201709/20170914154716_33fyf8oggm.png");
        zigongState.setInstitutionName("直播盐都");
        zigongState.setInstitutionUrl("/sctv/city/zigong/index/zigong.json");
        zigongState.setCityName("自贡市");
        stateList.add(zigongState);

        //资阳
        FCityState ziyangState = new FCityState();
        ziyangState.setHot("1236");
        ziyangState.setHotLevel("0");
        ziyangState.setInstitutionId("1026");
        ziyangState.setInstitutionImage("/sctv/1/image/public/201709/20170915161622_uhsdut5psg.png");
        ziyangState.setInstitutionName("掌上资阳");
        ziyangState.setInstitutionUrl("/sctv/city/ziyang/index/ziyang.json");
        ziyangState.setCityName("资阳市");
        stateList.add(ziyangState);

        //泸州
        FCityState luzhouState = new FCityState();
        luzhouState.setHot("43");
        luzhouState.setHotLevel("0");
        luzhouState.setInstitutionId("1081");
        luzhouState.setInstitutionImage("/sctv/1/image/public/201709/20170918183830_b3priae90b.jpg");
        luzhouState.setInstitutionName("直播泸州");
        luzhouState.setInstitutionUrl("/sctv/city/1081/index/1081.json");
        luzhouState.setCityName("泸州市");
        stateList.add(luzhouState);

        //巴中
        FCityState bazhongState = new FCityState();
        bazhongState.setHot("16");
        bazhongState.setHotLevel("0");
        bazhongState.setInstitutionId("1083");
        bazhongState.setInstitutionImage("/sctv/1/image/public/201709/20170918184030_l7ttlmnjxt.png");
        bazhongState.setInstitutionName("无线巴中");
        bazhongState.setInstitutionUrl("/sctv/city/1083/index/1083.json");
        bazhongState.setCityName("巴中市");
        stateList.add(bazhongState);

        //广安
        FCityState guangan = new FCityState();
        guangan.setHot("14");
        guangan.setHotLevel("0");
        guangan.setInstitutionId("1085");
        guangan.setInstitutionImage("/sctv/1/image/public/201709/20170918184503_6t2m8e957a.jpg");
        guangan.setInstitutionName("广安播报");
        guangan.setInstitutionUrl("/sctv/city/1085/index/1085.json");
        guangan.setCityName("广安市");
        stateList.add(guangan);

        //攀枝花
        FCityState panzhihuaState = new FCityState();
        panzhihuaState.setHot("50");
        panzhihuaState.setHotLevel("0");
        panzhihuaState.setInstitutionId("1088");
        panzhihuaState.setInstitutionImage("/sctv/1/image/public/201709/20170918185005_g70qcl6x86.png");
        panzhihuaState.setInstitutionName("攀枝花手机台");
        panzhihuaState.setInstitutionUrl("/sctv/city/1088/index/1088.json");
        panzhihuaState.setCityName("攀枝花市");
        stateList.add(panzhihuaState);

        //雅安
        FCityState yaanState = new FCityState();
        // The largest heat after 1714 in this file; numeric ordering would put 1714, 1572, 1236
        // first, while string ordering would not.
        yaanState.setHot("1572");
        yaanState.setHotLevel("0");
        yaanState.setInstitutionId("1090");
        yaanState.setInstitutionImage("/sctv/1/image/public/201709/20170918185220_xhpb1p2teq.png");
        yaanState.setInstitutionName("无线雅安");
        yaanState.setInstitutionUrl("/sctv/city/1090/index/1090.json");
        yaanState.setCityName("雅安市");
        stateList.add(yaanState);

        //凉山
        FCityState liangshanState = new FCityState();
        liangshanState.setHot("1016");
        liangshanState.setHotLevel("0");
        liangshanState.setInstitutionId("1091");
        liangshanState.setInstitutionImage("/sctv/1/image/public/201709/20170918185254_alsuqfl41l.png");
        liangshanState.setInstitutionName("掌上凉山");
        liangshanState.setInstitutionUrl("/sctv/city/1091/index/1091.json");
        liangshanState.setCityName("凉山州");
        stateList.add(liangshanState);

        //南充
        FCityState nanchongState = new FCityState();
        // This heat equals the value given to the 巴中 entry, so an ordering by heat has a tie here,
        // which keeps list order only if the sort used is stable.
        nanchongState.setHot("16");
        nanchongState.setHotLevel("0");
        nanchongState.setInstitutionId("1092");
        nanchongState.setInstitutionImage("/sctv/1/image/public/201709/20170918185317_m6v20pivap.png");
        nanchongState.setInstitutionName("直播南充");
        nanchongState.setInstitutionUrl("/sctv/city/1092/index/1092.json");
        nanchongState.setCityName("南充市");
        stateList.add(nanchongState);


        // Returns 22 entries: the name-only first entry plus 21 complete ones, each of which has a
        // matching code in getCityState.
        return stateList;
    }


    //地区状态实例
    public FCityState getCityState(String cityCode) {
        // A fresh object per call; when the code matches no case it is returned with no setter
        // called, so an unknown code can be told apart only by checking fields such as the
        // institution id.
        FCityState fCityState = new FCityState();
        // Switching on a String throws NullPointerException for a null code, and matching is
        // exact, so "075" or " 75" falls through to the default branch instead of matching "75".
        switch (cityCode) {

            // Each case returns straight away, so no case runs into the next; a case added without
            // a return would go on into the next city's setters and overwrite these fields.
            case "75":

                // Names here drop the suffix the list uses, so this case yields 成都 where
                // getCityStatList yields 成都市.
                fCityState.setCityName("成都");
                fCityState.setHot("42");
                fCityState.setHotLevel("0");
                fCityState.setInstitutionId("1084");
                fCityState.setInstitutionImage("/sctv/1/image/public/201709/20170918184413_exrmpemmck.png");
                fCityState.setInstitutionName("一头条");
                fCityState.setInstitutionUrl("/sctv/city/1084/index/1084.json");
                return fCityState;

            // Codes follow neither numeric order nor list order; for example "79" maps to the 乐山
            // data with id 1071 and heat 1035, the second full entry in the list.
            case "79":
                fCityState.setHot("1035");
                fCityState.setHotLevel("0");
                fCityState.setInstitutionId("1071");
                fCityState.setInstitutionImage("/sctv/1/image/public/201709/20170915171153_g4atw49yqy.jpg");
                fCityState.setInstitutionName("乐事TV");
                fCityState.setInstitutionUrl("/sctv/city/leshan/index/leshan.json");
                fCityState.setCityName("乐山");
                return fCityState;

            case "76":
                fCityState.setHot("1572");
                fCityState.setHotLevel("0");
                fCityState.setInstitutionId("1090");
                fCityState.setInstitutionImage("/sctv/1/image/public/201709/20170918185220_xhpb1p2teq.png");
                fCityState.setInstitutionName("无线雅安");
                fCityState.setInstitutionUrl("/sctv/city/1090/index/1090.json");
                fCityState.setCityName("雅安");
                return fCityState;

            case "81":
                fCityState.setHot("50");
                fCityState.setHotLevel("0");
                fCityState.setInstitutionId("1088");
                fCityState.setInstitutionImage("/sctv/1/image/public/201709/20170918185005_g70qcl6x86.png");
                fCityState.setInstitutionName("攀枝花手机台");
                fCityState.setInstitutionUrl("/sctv/city/1088/index/1088.json");
                fCityState.setCityName("攀枝花");
                return fCityState;

            case "78":
                fCityState.setHot("735");
                fCityState.setHotLevel("0");
                fCityState.setInstitutionId("1025");
                fCityState.setInstitutionImage("/sctv/1/image/public/201709/20170914154716_33fyf8oggm.png");
                fCityState.setInstitutionName("直播盐都");
                fCityState.setInstitutionUrl("/sctv/city/zigong/index/zigong.json");
                fCityState.setCityName("自贡");
                return fCityState;

            case "369":
                fCityState.setHot("210");
                fCityState.setHotLevel("0");
                fCityState.setInstitutionId("542");
                fCityState.setInstitutionImage("/sctv/1/image/public/201709/20170914160129_21b0s7jphh.png");
                fCityState.setInstitutionName("达州全搜索");
                fCityState.setInstitutionUrl("/sctv/city/dazhou/index/dazhou.json");
                fCityState.setCityName("达州");
                return fCityState;

            case "185":
                fCityState.setHot("119");
                fCityState.setHotLevel("0");
                fCityState.setInstitutionId("532");
                fCityState.setInstitutionImage("/sctv/1/image/public/201709/20170914181450_mqwn2wfljr.png");
                fCityState.setInstitutionName("美丽阿坝");
                fCityState.setInstitutionUrl("/sctv/city/532/index/532.json");
                // Prefecture cases use the full formal name, longer than the short form 阿坝州 in the
                // list, so names differ in both directions between the two methods.
                fCityState.setCityName("阿坝藏族羌族自治州");
                return fCityState;
            // Same return-per-case rule as above, although no blank line separates this case from
            // the previous one.
            case "73":
                fCityState.setHot("599");
                fCityState.setHotLevel("0");
                fCityState.setInstitutionId("1022");
                fCityState.setInstitutionImage("/sctv/1/image/public/201712/20171206180242_k4h8d4dqlj.png");
                fCityState.setInstitutionName("圣洁甘孜");
                fCityState.setInstitutionUrl("sctv/city/ganzi/index/ganzi.json");
                // Matches the list entry with heat 599 and id 1022; only the name differs from the
                // list's 甘孜州.
                fCityState.setCityName("甘孜藏族自治州");
                return fCityState;
            case "80":
                fCityState.setHot("1016");
                fCityState.setHotLevel("0");
                fCityState.setInstitutionId("1091");
                fCityState.setInstitutionImage("/sctv/1/image/public/201709/20170918185254_alsuqfl41l.png");
                fCityState.setInstitutionName("掌上凉山");
                fCityState.setInstitutionUrl("/sctv/city/1091/index/1091.json");
                fCityState.setCityName("凉山彝族自治州");
                return fCityState;

            case "77":
                fCityState.setHot("578");
                fCityState.setHotLevel("0");
                fCityState.setInstitutionId("533");
                fCityState.setInstitutionImage("/sctv/1/image/public/201709/20170914160113_3cchh50dmw.jpg");
                fCityState.setInstitutionName("智慧眉山");
                fCityState.setInstitutionUrl("/sctv/city/meishan/index/meishan.json");
                fCityState.setCityName("眉山");
                return fCityState;

            case "186":
                fCityState.setHot("91");
                fCityState.setHotLevel("0");
                fCityState.setInstitutionId("1024");
                fCityState.setInstitutionImage("/sctv/1/image/public/201709/20170914154147_fiwsedf0ow.jpg");
                fCityState.setInstitutionName("无线宜宾");
                fCityState.setInstitutionUrl("/sctv/city/yibin/index/yibin.json");
                fCityState.setCityName("宜宾");
                return fCityState;

            // Three-digit codes mix freely with two-digit ones; the switch compares whole strings,
            // so "241" never matches a prefix such as "24".
            case "241":
                fCityState.setHot("14");
                fCityState.setHotLevel("0");
                fCityState.setInstitutionId("1085");
                fCityState.setInstitutionImage("/sctv/1/image/public/201709/20170918184503_6t2m8e957a.jpg");
                fCityState.setInstitutionName("广安播报");
                fCityState.setInstitutionUrl("/sctv/city/1085/index/1085.json");
                fCityState.setCityName("广安");
                return fCityState;

            case "239":
                fCityState.setHot("16");
                fCityState.setHotLevel("0");
                fCityState.setInstitutionId("1083");
                fCityState.setInstitutionImage("/sctv/1/image/public/201709/20170918184030_l7ttlmnjxt.png");
                fCityState.setInstitutionName("无线巴中");
                fCityState.setInstitutionUrl("/sctv/city/1083/index/1083.json");
                fCityState.setCityName("巴中");
                return fCityState;

            case "242":
                fCityState.setHot("1236");
                fCityState.setHotLevel("0");
                fCityState.setInstitutionId("1026");
                fCityState.setInstitutionImage("/sctv/1/image/public/201709/20170915161622_uhsdut5psg.png");
                fCityState.setInstitutionName("掌上资阳");
                fCityState.setInstitutionUrl("/sctv/city/ziyang/index/ziyang.json");
                fCityState.setCityName("资阳");
                return fCityState;

            case "291":
                fCityState.setHot("16");
                fCityState.setHotLevel("0");
                fCityState.setInstitutionId("1092");
                fCityState.setInstitutionImage("/sctv/1/image/public/201709/20170918185317_m6v20pivap.png");
                fCityState.setInstitutionName("直播南充");
                fCityState.setInstitutionUrl("/sctv/city/1092/index/1092.json");
                fCityState.setCityName("南充");
                return fCityState;

            case "74":
                fCityState.setHot("35");
                fCityState.setHotLevel("0");
                fCityState.setInstitutionId("531");
                fCityState.setInstitutionImage("/sctv/1/image/public/201709/20170914160215_p1v20upkle.jpg");
                fCityState.setInstitutionName("德阳全媒体");
                fCityState.setInstitutionUrl("/sctv/city/531/index/531.json");
                fCityState.setCityName("德阳");
                return fCityState;

            case "330":
                fCityState.setHot("51");
                fCityState.setHotLevel("0");
                fCityState.setInstitutionId("544");
                fCityState.setInstitutionImage("/sctv/1/image/public/201709/20170914160044_2a54ve6gg8.jpg");
                fCityState.setInstitutionName("直播遂宁");
                fCityState.setInstitutionUrl("/sctv/city/suining/index/suining.json");
                fCityState.setCityName("遂宁");
                return fCityState;

            case "248":
                fCityState.setHot("36");
                fCityState.setHotLevel("0");
                fCityState.setInstitutionId("1023");
                fCityState.setInstitutionImage("/sctv/1/image/public/201709/20170914155004_be45b69b68.png");
                fCityState.setInstitutionName("甜橙内江");
                fCityState.setInstitutionUrl("/sctv/city/neijiang/index/neijiang.json");
                fCityState.setCityName("内江");
                return fCityState;


            // Code "331" gives the 泸州 data with id 1081 and heat 43; isLZ tests for this same
            // code.
            case "331":
                fCityState.setHot("43");
                fCityState.setHotLevel("0");
                fCityState.setInstitutionId("1081");
                fCityState.setInstitutionImage("/sctv/1/image/public/201709/20170918183830_b3priae90b.jpg");
                fCityState.setInstitutionName("直播泸州");
                fCityState.setInstitutionUrl("/sctv/city/1081/index/1081.json");
                fCityState.setCityName("泸州");
                return fCityState;
            case "329":
                fCityState.setHot("130");
                fCityState.setHotLevel("0");
                fCityState.setInstitutionId("1020");
                fCityState.setInstitutionImage("/sctv/1/image/public/201709/20170914155957_ql437k6ptl.png");
                fCityState.setInstitutionName("广元大话利州");
                fCityState.setInstitutionUrl("/sctv/city/guangyuan/index/guangyuan.json");
                fCityState.setCityName("广元");
                return fCityState;

            // Gives the entry with the largest heat in this file, 1714, with id 530, matching the
            // 绵阳 list entry.
            case "240":
                fCityState.setHot("1714");
                fCityState.setHotLevel("0");
                fCityState.setInstitutionId("530");
                fCityState.setInstitutionImage("/sctv/1/image/public/201709/20170914160307_oimmdlv7hf.jpg");
                fCityState.setInstitutionName("直播绵阳");
                fCityState.setInstitutionUrl("/sctv/city/530/index/530.json");
                fCityState.setCityName("绵阳");
                return fCityState;


            // Codes with no case end here and drop out of the switch to the final return.
            default:
                break;

        }

        // Reached only for codes with no case, since every case returns earlier; the result is the
        // unfilled object created at the top of the method.
        return fCityState;
    }

    //是否是LZ
    public boolean isLZ(String fCodeName) {
        // Calling equalsIgnoreCase on the literal returns false for a null argument instead of
        // throwing, unlike getCityState. Case folding has no effect on a digit string, so this is
        // an exact match on "331", the code getCityState maps to the 泸州 entry.
        return "331".equalsIgnoreCase(fCodeName);
    }

    //是否是成都
    public boolean isChDu(String fCodeName) {
        // Same null handling as isLZ; true only for "75", the code whose getCityState case fills
        // the 成都 data with id 1084 and heat 42.
        return "75".equalsIgnoreCase(fCodeName);
    }

}
