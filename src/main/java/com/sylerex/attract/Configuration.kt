/*
 * Gathers the app's fixed values in one object: integer codes for payment kinds, box permissions
 * and signing kinds, string keys under which screens pass or keep values, and a privacy-policy
 * page held as one HTML string. Every member is a const val, so the compiler copies each value
 * into the code that reads it, and the object holds no state that can change. The integer families
 * reuse the same small numbers, so a code means something only together with the key or parameter
 * that carries it. No call order matters here; callers only compare against these values or look
 * things up by them.
 */
package com.sylerex.attract

/**
 * Being an object, this is a singleton, but since every member is a const val, callers read
 * Configuration.NAME and the compiler substitutes the literal. Changing a number or key here
 * therefore reaches only code that is recompiled against the new value.
 */
object Configuration {
    /**
     * Payment kinds run 0 through 4 with no gaps. The 0 and 1 here are the same two values that
     * the comment on SHARE_KEY_TYPE_PAY lists for what is stored under payType.
     */
    const val TYPE_PAY_CREATE_BOX = 0//开箱支付
    const val TYPE_PAY_RELET_BOX = 1//续租
    /**
     * This is 2, the same number as TYPE_RENEW_BOX and SIGN_TYPE_ADD_AUTH_USER, so a bare 2 cannot
     * show which family it came from. Code that branches on it must know which key or parameter
     * carried it.
     */
    const val TYPE_PAY_ONLINE_AUTH = 2//线上授权
    const val TYPE_PAY_FIRST = 3//线上首次支付
    const val TYPE_PAY_AGAIN = 4//租金再支付

    /**
     * Permission codes start at 1, not 0, so they do not line up with the payment codes. For
     * example, TYPE_CREATE_BOX is 1 while TYPE_PAY_CREATE_BOX is 0, so going from one to the other
     * needs an explicit mapping rather than reuse of the number.
     */
    const val TYPE_CREATE_BOX = 1//开箱权限
    const val TYPE_RENEW_BOX = 2//续租权限


    /**
     * Signing kinds run 1 through 4. The 1 here has the same number and comment as
     * TYPE_CREATE_BOX, and 3 and 4 are also TYPE_PAY_FIRST and TYPE_PAY_AGAIN, so a signing value
     * must be compared only against this family.
     */
    const val SIGN_TYPE_CREATE_BOX = 1//开箱权限
    const val SIGN_TYPE_ADD_AUTH_USER = 2//新增授权用户(实名认证界面)
    /**
     * Kinds 3 and 4 share their stated purpose and differ only in what gets locked. A branch meant
     * to cover that purpose in both forms has to test for both numbers.
     */
    const val SIGN_TYPE_GOLD_LOCK_GOLD = 3//降杠杆/参加竞价,只锁金
    const val SIGN_TYPE_GOLD_LOCK_BANK = 4//降杠杆/参加竞价,锁定银行

    /**
     * From here down the constants are string keys rather than codes. A reader must use exactly
     * the string the writer used: a lookup under any other string finds nothing, and no error
     * points to the mismatch.
     */
    const val KEY_BOX_OPERATION_TYPE = "boxOperationType"//箱子操作类型
    /**
     * The type key says which box operation is meant, and this key carries the parameters that
     * operation's screen needs, as their comments state.
     */
    const val KEY_BOX_OPERATION_INFO = "boxOperationInfo"//箱子操作界面所需参数
    const val KEY_ACTIVITY_NAME = "activityName"
    /**
     * KEY_CONTRACT_NO holds the same string as SHARE_KEY_CONTRACT_NO, and KEY_CONTRACT_ID the same
     * as SHARE_KEY_CONTRACT_ID. In any one store, either name of a pair therefore reaches the same
     * entry.
     */
    const val KEY_CONTRACT_NO = "contractNo"
    const val KEY_CONTRACT_ID = "contractId"
    const val KEY_CONTRACT_TYPE = "contractType"
    /**
     * Both result flags use true for success and false for cancel. A caller that reads a missing
     * flag with a default of false therefore treats it as a cancel.
     */
    const val KEY_IS_SIGN_SUCCESS = "isSignSuccess"//是否签署成功(true成功finish,false就是取消)
    const val KEY_IS_EDIT_USER_SUCCESS = "isEditUserSuccess"//是否修改用户成功(true成功finish,false就是取消)
    /**
     * The boolean records which of the two input forms the user came from, weight or amount. It
     * thus tells the receiving screen which of the two quantities the user actually entered.
     */
    const val KEY_IS_GOLD = "isGold"//是否从降杠杆申请页面的填写金重界面进入的,true是填写金重进来的，false是填写金额进来的
    const val KEY_IS_NEED_RESULT = "isNeedResult"//从合同支付界面是否需要返回结果


    /**
     * The index and list keys are named as a pair. Where they are sent together, the index only
     * makes sense inside the list's bounds, for example 0 to 2 for a three-item list.
     */
    const val KEY_STORAGE_INDEX = "storageIndex"
    const val KEY_STORAGE_LIST = "storageList"
    const val KEY_NEWS_ID = "newsId"//消息Id


    /**
     * The token and the login id sit under separate keys, so reading or clearing one does not
     * touch the other.
     */
    const val SHARED_KEY_TOKEN = "token"//令牌
    /**
     * The string "id" is short and generic, and it stays distinct here only because no other
     * constant in this object uses it. Any new key given the value "id" would address the same
     * entry.
     */
    const val SHARED_KEY_ID = "id"//用户登录信息Id
    /**
     * Going by its comment, the value under this key is a signing kind. Signing kinds are the
     * SIGN_TYPE codes 1 through 4 above.
     */
    const val SHARED_KEY_SIGN_TYPE = "signType"//签署类型（签约）


    /**
     * The comment here names only 0 and 1, which match TYPE_PAY_CREATE_BOX and TYPE_PAY_RELET_BOX.
     * Codes 2 to 4 of the same family are not mentioned in it.
     */
    const val SHARE_KEY_TYPE_PAY = "payType"//续租或者开箱支付;支付类型(0:开箱支付,1:续租)
    const val SHARE_KEY_PHONE = "phone"//开箱时使用手机号
    /**
     * Name, gender, address and ID number each have their own key. Handling the complete real-name
     * record therefore touches all four entries, and a lookup under one key returns only that one
     * field.
     */
    const val SHARE_KEY_NAME = "name"//真实姓名
    const val SHARE_KEY_GENDER = "gender"//性别（实名）
    const val SHARE_KEY_ADDRESS = "address"//地址（实名）
    const val SHARE_KEY_ID_NUM = "idNum"//真实身份证号
    const val SHARE_KEY_SKIP_VERSION = "skipVersion"//跳过的版本
    const val SHARE_KEY_WXAPPID = "wxAppId"//微信appId
    const val SHARE_KEY_CONTRACT_NO = "contractNo"//合同编号
    const val SHARE_KEY_CONTRACT_ID = "contractId"//合同Id
    /**
     * The consent recorded under this key concerns the privacy policy, whose full text is the
     * PRIVACY_POLICY constant declared below.
     */
    const val SHARE_IS_AGREE_PRIVACY_POLICY = "isAgreePrivacyPolicy"//是否已同意隐私协议

    /**
     * The text is a full HTML page, not plain text, so it needs an HTML-capable view to display.
     * It is built only by concatenating string literals, which is what lets it stay a const val.
     * Its quotes, tabs and newlines are escaped once, as Kotlin needs, so the reader gets plain
     * markup.
     */
    const val PRIVACY_POLICY =  "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"><meta http-equiv=\"Content-Style-Type\" content=\"text/css\"><meta name=\"generator\" content=\"Aspose.Words for .NET 15.1.0.0\"><title></title></head><body><div><p style=\"margin:6pt 0pt; orphans:0; text-align:center; widows:0\"><span style=\"font-family:黑体; font-size:15pt; font-weight:bold\">隐私政策</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; text-indent:21pt; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">星河宝盒</span><span style=\"font-family:宋体; font-size:10.5pt\">APP</span><span style=\"font-family:宋体; font-size:10.5pt\">尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更有个性化的服务，</span><span style=\"font-family:宋体; font-size:10.5pt\">星河宝盒</span><span style=\"font-family:宋体; font-size:10.5pt\">APP</span><span style=\"font-family:宋体; font-size:10.5pt\">会按照本隐私权政策的规定使用和披露您的个人信息。但本应用将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，</span><span style=\"font-family:宋体; font-size:10.5pt\">星河宝盒</span><span style=\"font-family:宋体; font-size:10.5pt\">APP</span><span style=\"font-family:宋体; font-size:10.5pt\">不会将这些信息对外披露或向第三方提供。</span><span style=\"font-family:宋体; font-size:10.5pt\">星河宝盒</span><span style=\"font-family:宋体; font-size:10.5pt\">APP</span><span style=\"font-family:宋体; font-size:10.5pt\">会不时更新本隐私权政策。您在同意本应用服务使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于本应用服务使用协议不可分割的一部分。</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:6pt 0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">　　1. 适用范围</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">　　a) 在您</span><span style=\"font-family:宋体; font-size:10.5pt\">注册本程序帐号时，您根据本程序要求提供的个人注册信息；</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">　　b) 在您使用本程序网络服务，或访问本程序平台网页时，本程序自动接收并记录的您的浏览器和计算机上的信息，包括但不限于您的IP地址、浏览器的类型、使用的语言、访问日期和时间、软硬件特征信息及您需求的网页记录等数据；</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">　　c) 本程序通过合法途径从商业伙伴处取得的用户个人数据。</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">　　您了解并同意，以下信息不适用本隐私权政策：</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">　　a) 您在使用本程序平台提供的搜索服务时输入的关键字信息；</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">　　b) 本程序收集到的您在本程序发布的有关信息数据，包括但不限</span><span style=\"font-family:宋体; font-size:10.5pt\">于参与活动、成交信息及评价详情；</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">　　c) 违反法律规定或违反本程序规则行为及本程序已对您采取的措施。</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:6pt 0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">　　2. 信息使用</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">　　a) 本程序不会向任何无关第三方提供、出售、出租、分享或交易您的个人信息，除非事先得到您的许可，或该第三方和本程序（含本程序关联公司）单独或共同为您提供服务，且在该服务结束后，其将被禁止访问包括其以前能够访问的所有这些资料。</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">　　b)本程序亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播您的个人信息。任何本程序平台用户如从事上述活动，一经发现，本程序有权立即终止与该用户的服</span><span style=\"font-family:宋体; font-size:10.5pt\">务协议。</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">　　c) 为服务用户的目的，本程序可能通过使用您的个人信息，向您提供您感兴趣的信息，包括但不限于向您发出产品和服务信息，或者与本程序合作伙伴共享信息以便他们向您发送有关其产品和服务的信息（后者需要您的事先同意）。</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:6pt 0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">　　3.信息披露</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">　　在下列情况下，</span><span style=\"font-family:宋体; font-size:10.5pt\">星河宝盒</span><span style=\"font-family:宋体; font-size:10.5pt\">APP</span><span style=\"font-family:宋体; font-size:10.5pt\">应用将按照法律的规定或全部或者您的个人信息部分的个人意愿予以披露：</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">　　a）经您事先同意，向第三方披露；</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">　　b）为您提供所要求的产品和服务，而且必须分享您的个人信息提供给第三方;</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">　　c）依照法律，行政或司法请求的有关规定，泄露给第三方</span><span style=\"font-family:宋体; font-size:10.5pt\">或者行政，司法;</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">　　d）若您出现违反有关法律，法规，规章或相关服务协议的情况下，我们需要披露给第三方;</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">　　e）如果您是一个合格的知识产权和投诉人提交的投诉，投诉人应要求披露的投诉，使得双方可以处理权利纠纷;</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:normal\">　　f）</span><span style=\"font-family:宋体; font-size:10.5pt; font-weight:normal\">星河宝盒</span><span style=\"font-family:宋体; font-size:10.5pt; font-weight:normal\">APP</span><span style=\"font-family:宋体; font-size:10.5pt; font-weight:normal\">应用根据法律、规章或政策网站认为适当的披露。</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:6pt 0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">　　4.信息安全</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">　　a）</span><span style=\"font-family:宋体; font-size:10.5pt\">星河宝盒</span><span style=\"font-family:宋体; font-size:10.5pt\">APP</span><span style=\"font-family:宋体; font-size:10.5pt\">应用帐户具有安全功能，请保持您的用户名和密码信息。</span><span style=\"font-family:宋体; font-size:10.5pt\">星河宝盒</span><span style=\"font-family:宋体; font-size:10.5pt\">APP</span><span style=\"font-family:宋体; font-size:10.5pt\">应用通过用户密码加密等安全措施，以确保您的信息不丢失，不被滥用和变造。尽管有上述安全措施，但请注意，没有“绝对安全”的信息网络。</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">　　b）当使用网上交易，你不可避免地要</span><span style=\"font-family:宋体; font-size:10.5pt\">向</span><span style=\"font-family:宋体; font-size:10.5pt\">交易对手或潜在对手泄露自己的个人信息，如联系方式和邮寄地址。请妥善保护自己的个人信息</span><span style=\"font-family:宋体; font-size:10.5pt\">，</span><span style=\"font-family:宋体; font-size:10.5pt\">只有在必要的情况下提供给他人。如果您发现您的个人信息泄露，尤其是</span><span style=\"font-family:宋体; font-size:10.5pt\">星河宝盒</span><span style=\"font-family:宋体; font-size:10.5pt\">APP</span><span style=\"font-family:宋体; font-size:10.5pt\">应用的用户名和密码泄漏，请马上联系</span><span style=\"font-family:宋体; font-size:10.5pt\">星河宝盒</span><span style=\"font-family:宋体; font-size:10.5pt\">，以便采取相应的措施。</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:6pt 0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">　　</span><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">5</span><span style=\"font-family:宋体; font-size:10.5pt; font-weight:bold\">.本隐私政策的更改</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">　　a）如果决定更改隐私政策，我们会在本政策中、本公司网站中以及我们认为适当的位置发布这些更改，以便您了解我们如何收集、使用您的个人信息，哪些人可以访问这些信息，以及在什么情况下我们会透露这些信息。</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">　　b）</span><span style=\"font-family:宋体; font-size:10.5pt\">本公司保留随时修改本政策的权利，因此请经常查看。如对本政策作出重大更改，本公司会通过网站或APP应用通知的形式告知。</span></p><p style=\"font-size:10.5pt; line-height:150%; margin:0pt; orphans:0; text-align:justify; widows:0\"><span style=\"font-family:宋体; font-size:10.5pt\">　　请您妥善保护自己的个人信息，仅在必要的情形下向他人提供。如您发现自己的个人信息泄密，尤其是本应用用户名及密码发生泄露，请您立即联络本应用客服，以便本应用采取相应措施。</span></p></div><div class=\"cnzz\" style=\"display: none;\">\n" +
            "\t        <script src=\"./051209333715_files/z_stat.php\" language=\"JavaScript\"></script>\n" +
            "            </div>\n" +
            "            <div class=\"docpe\" style=\"position: absolute;color: white;margin-left:-450;\">\n" +
            "            <a target=\"_blank\" href=\"http://www.docpe.com/\">档铺网——在线文档免费处理</a>\n" +
            "            </div>\n" +
            "            </body></html>"
}
