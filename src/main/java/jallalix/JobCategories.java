/*
 * Holds a fixed catalogue of occupations grouped into categories, built from hard-coded strings
 * rather than loaded data. Each private list method splits one 、-separated string into a
 * fixed-size List after stripping ASCII spaces. getCategoryMap gathers those lists under category
 * labels in a LinkedHashMap, so callers see them in insertion order. Instances keep no
 * per-instance state, so the lazily created shared instance only spares callers from constructing
 * one. Every call to getCategoryMap still builds fresh lists and a fresh map.
 */
package jallalix;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 职业列表工具类，管理所有职业分类数据
 */
public class JobCategories {

    // 单例实例
    private static volatile JobCategories instance;

    // IT行业
    private List itOccupations() {
        // Each list method works the same way: replaceAll removes plain ASCII spaces only, split
        // on 、 yields the entries, and Arrays.asList wraps the array, so set works but add or
        // remove throw UnsupportedOperationException. For this string the result is 13 entries
        // with 不限 first.
        return Arrays.asList((
                "不限、IT工程师、程序员、测试工程师、运维工程师、互联网运营、IT技术管理、项目管理、UI设计、产品经理、网络推广、通信工程师、电子工程师"
        ).replaceAll(" ", "").split("、"));
    }

    // 传媒/艺术
    private List mediaOccupations() {
        return Arrays.asList((
                "不限、主编、作家、撰稿人、文案、记者、出版发行、音乐、舞蹈、美术绘画、艺术收藏、传媒从业者"
        ).replaceAll(" ", "").split("、"));
    }

    // 法律/财务/咨询
    private List financeLegalOccupations() {
        return Arrays.asList((
                "不限、财务、会计师、审计师、律师、法务、翻译、咨询顾问、心理咨询师"
        ).replaceAll(" ", "").split("、"));
    }

    // 服务业
    private List serviceOccupations() {
        return Arrays.asList((
                "不限、服务员、收银员、送餐员、餐饮管理、酒店管理、厨师、厨工、咖啡师、店员、导购员、售货员、店长、导游、美容师、美发师、健身教练、技师、家政服务、婚庆服务"
        ).replaceAll(" ", "").split("、"));
    }

    // 个体经营
    private List ownerOccupations() {
        return Arrays.asList((
                "不限、个体经营、私营企业主、经销商、网店店主"
        ).replaceAll(" ", "").split("、"));
    }

    // 单例获取方法
    public static JobCategories getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads, and the second null check inside the lock stops two threads that both saw null
        // from each creating one.
        if (instance == null) {
            synchronized (JobCategories.class) {
                if (instance == null) {
                    instance = new JobCategories();
                }
            }
        }
        return instance;
    }

    // 高级管理
    private List managementOccupations() {
        return Arrays.asList((
                "不限、总经理、副总经理、合伙人、中层管理、企业高管、公司董事"
        ).replaceAll(" ", "").split("、"));
    }

    // 广告/市场/公关
    private List marketingOccupations() {
        return Arrays.asList((
                "不限、市场营销、市场推广、公关媒介、品牌策划、活动策划、设计师、动画师、广告从业师"
        ).replaceAll(" ", "").split("、"));
    }

    // 建筑/房地产
    private List realEstateOccupations() {
        return Arrays.asList((
                "不限、装修装潢、房产经纪、置业顾问、建筑工程师、房产开发、房产策划、工程承包、工程管理、工程造价、物业管理、物业招商、物业保安"
        ).replaceAll(" ", "").split("、"));
    }

    // 教育/培训
    private List educationOccupations() {
        return Arrays.asList((
                "不限、教师、幼师、培训师、讲师、助教、教务管理、大学教授"
        ).replaceAll(" ", "").split("、"));
    }

    // 金融/投资/保险
    private List investmentOccupations() {
        return Arrays.asList((
                "不限、投资人、股票基金、金融证券、期货外汇、保险从业、银行从业、拍卖担保"
        ).replaceAll(" ", "").split("、"));
    }

    // 农林牧渔
    private List agricultureOccupations() {
        return Arrays.asList((
                "不限、花艺师、园艺师、种植业、养殖业、林牧业、渔业、农场主"
        ).replaceAll(" ", "").split("、"));
    }

    // 人事/行政
    private List administrativeOccupations() {
        return Arrays.asList((
                "不限、客服、前台、文员、秘书、行政助理、人事行政、人事行政管理"
        ).replaceAll(" ", "").split("、"));
    }

    // 生产/贸易
    private List manufacturingOccupations() {
        return Arrays.asList((
                "不限、普工、技工、质检QC、物料管理PMC、生产管理、副厂长、厂长、外贸、跨境电商、采购、贸易、批发商"
        ).replaceAll(" ", "").split("、"));
    }

    // 物流/运输/交通
    private List logisticsOccupations() {
        return Arrays.asList((
                "不限、快递员、送货员、司机、物流专员、仓库管理、物流管理、驾校教练、乘务员、空乘、飞行员、长途货运、海运"
        ).replaceAll(" ", "").split("、"));
    }

    // 销售/业务
    private List salesOccupations() {
        return Arrays.asList((
                "不限、销售、业务员、业务跟单、市场拓展、销售管理"
        ).replaceAll(" ", "").split("、"));
    }

    // 在校学生
    private List studentOccupations() {
        // With no 、 in the string, split returns it whole, so this category yields the single
        // entry 在校学生 and, unlike the others, no leading 不限.
        return Arrays.asList((
                "在校学生"
        ).replaceAll(" ", "").split("、"));
    }

    // 医疗/制药/生物
    private List medicalOccupations() {
        return Arrays.asList((
                "不限、医生、护士、药剂师、兽医、营养师、医疗管理、医疗器械、生物工程"
        ).replaceAll(" ", "").split("、"));
    }

    // 影视/媒体
    private List filmOccupations() {
        return Arrays.asList((
                "不限、演员艺人、模特、艺人经纪人、主持人、主播、导演、摄影师、影视制作、制片人、影视从业者"
        ).replaceAll(" ", "").split("、"));
    }

    // 政府/单位
    private List governmentOccupations() {
        return Arrays.asList((
                "不限、公务员、军人、警察、单位管理、政府机构从业、科研管理"
        ).replaceAll(" ", "").split("、"));
    }

    // 自由职业
    private List freelanceOccupations() {
        // Yields two entries, 不限 then 自由职业.
        return Arrays.asList((
                "不限、自由职业"
        ).replaceAll(" ", "").split("、"));
    }

    /**
     * 获取所有职业大类及其对应的具体职业列表
     */
    public LinkedHashMap getCategoryMap() {
        // Raw map of category label to List; insertion order is the order callers iterate, so
        // among the 20 keys 自由职业 comes first and 农林牧渔 last.
        LinkedHashMap map = new LinkedHashMap();
        // The freelance list ("不限", "自由职业") is the 自由职业 category; it was keyed "不限" (any), which left
        // 自由职业 without a key of its own.
        map.put("自由职业", freelanceOccupations());
        map.put("销售/业务", salesOccupations());
        map.put("人事/行政", administrativeOccupations());
        map.put("生产/贸易", manufacturingOccupations());
        map.put("物流/运输/交通", logisticsOccupations());
        map.put("服务业", serviceOccupations());
        map.put("个体经营", ownerOccupations());
        map.put("高级管理", managementOccupations());
        map.put("金融/投资/保险", investmentOccupations());
        map.put("建筑/房地产", realEstateOccupations());
        map.put("影视/媒体", filmOccupations());
        map.put("广告/市场/公关", marketingOccupations());
        map.put("传媒/艺术", mediaOccupations());
        map.put("医疗/制药/生物", medicalOccupations());
        map.put("法律/财务/咨询", financeLegalOccupations());
        map.put("IT/互联网/通信", itOccupations());
        map.put("教育/培训", educationOccupations());
        map.put("政府/单位", governmentOccupations());
        map.put("在校学生", studentOccupations());
        map.put("农林牧渔", agricultureOccupations());
        return map;
    }
}
