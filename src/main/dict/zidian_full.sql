-- The main character dictionary, shipped as assets/zidian_full.db (build_db.py builds it and
-- writes its CRC-32 to zidian_full.info). Columns as the readers in com.kk.dict.data.model read
-- them: list columns (py, pinyin, jtz, fzi) hold '#'-enclosed items, e.g. '#zhōng#zhòng#';
-- _id is the character's code point; zipin: 2 common, 1 less common, 0 rare; jiegou: 1 single,
-- 2 top-bottom, 3 top-middle-bottom, 4 left-right, 5 left-middle-right, 6 half enclosed,
-- 7 enclosed, 8 nested. zhujie and wys are text here; build_db.py stores them encrypted (DecryptUtil).
-- chaizibishun: the related characters, the others of its radical, in three '#'-split parts by
-- zipin (common#less common#rare, e.g. 林 '木本#森#棬'), which the search and 搜索 look up; a
-- character alone in its radical has no '#' and keeps its strokes or parts.
CREATE TABLE zi (_id INTEGER PRIMARY KEY, zi TEXT, jtz TEXT, fzi TEXT, py TEXT, zipin INTEGER,
  pinyin TEXT, wubi TEXT, bushou TEXT, jiegou INTEGER, zongbihua INTEGER, buwaibihua INTEGER,
  zhujie BLOB, chaizibishun TEXT, wys BLOB, cangjie TEXT, zhengma TEXT, sijiao TEXT);
CREATE TABLE bushou (_id INTEGER PRIMARY KEY, bushou TEXT, bihua INTEGER, count INTEGER,
  common_count INTEGER, fc_count INTEGER, sort INTEGER);
CREATE TABLE multi_bushou (_id INTEGER PRIMARY KEY, bushou TEXT, buwaibihua INTEGER,
  common_word TEXT, uncommon_word TEXT, rare_word TEXT);
CREATE TABLE summary (_id INTEGER PRIMARY KEY, zi TEXT, cizu TEXT);
CREATE TABLE py_count (_id INTEGER PRIMARY KEY, py TEXT, count INTEGER, common_count INTEGER,
  fc_count INTEGER);
CREATE TABLE rule (_id INTEGER PRIMARY KEY, data BLOB);
CREATE TABLE style (_id INTEGER PRIMARY KEY, css TEXT);
CREATE INDEX zi_py ON zi (py);
CREATE INDEX zi_bushou ON zi (bushou);

INSERT INTO zi (_id, zi, jtz, fzi, py, zipin, pinyin, wubi, bushou, jiegou, zongbihua, buwaibihua, zhujie, chaizibishun, wys, cangjie, zhengma, sijiao) VALUES
(19968, '一', '', '', '#yi#', 2, '#yī#', 'ggll', '一', 1, 1, 0, '<p>1. 数目，最小的正整数。</p><p>2. 同一：一样。</p><p>3. 全，满：一身汗。</p>', '一', '', 'M', 'A', '1000'),
(20154, '人', '', '', '#ren#', 2, '#rén#', 'wwww', '人', 1, 2, 0, '<p>1. 能制造工具并使用工具进行劳动的高等动物。</p><p>2. 别人，他人：待人热诚。</p>', '丿乀', '', 'O', 'R', '8000'),
(22823, '大', '', '', '#da#dai#', 2, '#dà#dài#', 'dddd', '大', 1, 3, 0, '<p>1. 在体积、面积、数量、力量、强度等方面超过一般或超过所比较的对象，与“小”相对。</p><p>2. 〔大夫〕(dài fu) 医生。</p>', '天##', '', 'K', 'GD', '4080'),
(21475, '口', '', '', '#kou#', 2, '#kǒu#', 'kkkk', '口', 1, 3, 0, '<p>1. 人和动物吃东西和发声的器官。</p><p>2. 出入通过的地方：门口。</p>', '叫吃##', '', 'R', 'J', '6000'),
(23665, '山', '', '', '#shan#', 2, '#shān#', 'mmmm', '山', 1, 3, 0, '<p>1. 地面上由土石构成的高耸的部分：高山。</p>', '#岛#', '', 'U', 'L', '2277'),
(22899, '女', '', '', '#nv#', 2, '#nǚ#', 'vvvv', '女', 1, 3, 0, '<p>1. 女子，女人，与“男”相对。</p><p>2. 女儿：儿女。</p>', '好妈##', '', 'V', 'Z', '4040'),
(22303, '土', '', '', '#tu#', 2, '#tǔ#', 'ffff', '土', 1, 3, 0, '<p>1. 地面上的泥沙混合物：土壤。</p><p>2. 本地的：土产。</p>', '地##', '', 'G', 'B', '4010'),
(26408, '木', '', '', '#mu#', 2, '#mù#', 'ssss', '木', 1, 4, 0, '<p>1. 树木：木本植物。</p><p>2. 木头，木料：木器。</p>', '本林#森#棬', '', 'D', 'F', '4090'),
(27700, '水', '', '', '#shui#', 2, '#shuǐ#', 'iiii', '水', 1, 4, 0, '<p>1. 无色无味透明的液体：水源。</p><p>2. 河流：汉水。</p>', '亅フ丿乀', '', 'E', 'S', '1223'),
(26085, '日', '', '', '#ri#', 2, '#rì#', 'jjjj', '日', 1, 4, 0, '<p>1. 太阳：日出。</p><p>2. 白天：日班。</p><p>3. 天，一昼夜：今日。</p>', '早明##', '', 'A', 'K', '6010'),
(20013, '中', '', '', '#zhong#', 2, '#zhōng#zhòng#', 'khk', '丨', 1, 4, 3, '<p>[zhōng] 1. 和四方、上下或两端距离同等的地位：中心。</p><p>2. 在一定范围内，里面：家中。</p><p>[zhòng] 1. 正对上，恰好合上：中选。</p>', '口丨', '', 'L', 'JI', '5000'),
(24515, '心', '', '', '#xin#', 2, '#xīn#', 'nyny', '心', 1, 4, 0, '<p>1. 人和高等动物体内主管血液循环的器官。</p><p>2. 思想的器官和思想情况：心思。</p><p>3. 中央，枢纽：中心。</p>', '想#忠#', '', 'P', 'WX', '3300'),
(28779, '火', '', '', '#huo#', 2, '#huǒ#', 'oooo', '火', 1, 4, 0, '<p>1. 物体燃烧时所发的光和焰：火光。</p><p>2. 紧急：火速。</p>', '丶丿人', '', 'F', 'UO', '9080'),
(22825, '天', '', '', '#tian#', 2, '#tiān#', 'gdi', '大', 2, 4, 1, '<p>1. 在地面以上的高空：天空。</p><p>2. 一昼夜，有时专指昼间：今天。</p>', '大##', '', 'MK', 'GD', '1043'),
(26376, '月', '', '', '#yue#', 2, '#yuè#', 'eeee', '月', 1, 4, 0, '<p>1. 地球的卫星：月亮。</p><p>2. 计时单位，一年分十二个月。</p>', '丿𠃌一一', '', 'B', 'PQ', '7722'),
(22909, '好', '', '', '#hao#', 2, '#hǎo#hào#', 'vbg', '女', 4, 6, 3, '<p>[hǎo] 1. 优点多的，使人满意的，与“坏”相对：好人。</p><p>[hào] 1. 喜爱，与“恶”相对：爱好。</p>', '女妈##', '', 'VND', 'ZY', '4744'),
(20320, '你', '', '', '#ni#', 2, '#nǐ#', 'wqiy', '亻', 4, 7, 5, '<p>1. 称对方：你好。</p>', '他们休##', '', 'ONF', 'RM', '2729'),
(20182, '他', '', '', '#ta#', 2, '#tā#', 'wbn', '亻', 4, 5, 3, '<p>1. 称你、我以外的第三人，一般指男性。</p><p>2. 另外的，其他的：他乡。</p>', '们休你##', '', 'OPD', 'RZ', '2421'),
(20204, '们', '', '#們#', '#men#', 2, '#men#', 'wun', '亻', 4, 5, 3, '<p>1. 用在代词或指人的名词后面，表示复数：我们。</p>', '他休你##', '', 'OLS', 'RT', '2722'),
(20241, '休', '', '', '#xiu#', 2, '#xiū#', 'wsy', '亻', 4, 6, 4, '<p>1. 歇息：休息。</p><p>2. 停止：休会。</p>', '他们你##', '', 'OD', 'RF', '2429'),
(26519, '林', '', '', '#lin#', 2, '#lín#', 'ss', '木', 4, 8, 4, '<p>1. 长在一片土地上的许多树木：树林。</p><p>2. 聚集在一起的同类的人或事物：艺林。</p>', '木本#森#棬', '', 'DD', 'FF', '4499'),
(26862, '森', '', '', '#sen#', 1, '#sēn#', 'sss', '木', 2, 12, 8, '<p>1. 树木众多：森林。</p><p>2. 阴暗，可怕：阴森。</p>', '木本林##棬', '', 'DDD', 'FFF', '4099'),
(26412, '本', '', '', '#ben#', 2, '#běn#', 'sgd', '木', 1, 5, 1, '<p>1. 草木的根：本末倒置。</p><p>2. 书册：课本。</p>', '木林#森#棬', '', 'DM', 'FA', '5023'),
(26126, '明', '', '', '#ming#', 2, '#míng#', 'je', '日', 4, 8, 4, '<p>1. 亮，与“暗”相对：明亮。</p><p>2. 清楚：明白。</p>', '日早##', '', 'AB', 'KQ', '6702'),
(26089, '早', '', '', '#zao#', 2, '#zǎo#', 'jhj', '日', 2, 6, 2, '<p>1. 太阳出来的时候：早晨。</p><p>2. 时间靠前：早期。</p>', '日明##', '', 'AJ', 'KE', '6040'),
(27827, '河', '', '', '#he#', 2, '#hé#', 'isk', '氵', 4, 8, 5, '<p>1. 水道的通称：河流。</p><p>2. 特指黄河：河套。</p>', '江海##', '', 'EMNR', 'SGJ', '3112'),
(28023, '海', '', '', '#hai#', 2, '#hǎi#', 'itx', '氵', 4, 10, 7, '<p>1. 靠近大陆，比洋小的水域：大海。</p><p>2. 容量大的器皿或数量多的人或事物：人海。</p>', '江河##', '', 'EOWY', 'SPX', '3815'),
(27743, '江', '', '', '#jiang#', 2, '#jiāng#', 'ia', '氵', 4, 6, 3, '<p>1. 大河的通称：江河。</p><p>2. 特指长江：江南。</p>', '河海##', '', 'EM', 'SB', '3111'),
(21507, '吃', '', '', '#chi#', 2, '#chī#', 'ktn', '口', 4, 6, 3, '<p>1. 把食物放到嘴里咽下去：吃饭。</p><p>2. 受，挨：吃苦。</p>', '口叫##', '', 'RON', 'JRN', '6801'),
(21483, '叫', '', '', '#jiao#', 2, '#jiào#', 'knh', '口', 4, 5, 2, '<p>1. 呼喊：大叫。</p><p>2. 称为：他叫小明。</p>', '口吃##', '', 'RVL', 'JZ', '6200'),
(22269, '国', '', '#國#', '#guo#', 2, '#guó#', 'lgy', '囗', 7, 8, 5, '<p>1. 有土地、人民、主权的政体：国家。</p>', '囗玉', '', 'WMGI', 'LC', '6015'),
(23398, '学', '', '#學#', '#xue#', 2, '#xué#', 'ip', '子', 2, 8, 5, '<p>1. 学习：学文化。</p><p>2. 学校：小学。</p>', '字##', '', 'FBND', 'UDY', '9040'),
(23383, '字', '', '', '#zi#', 2, '#zì#', 'pb', '子', 2, 6, 3, '<p>1. 记录语言的符号：汉字。</p><p>2. 字体：篆字。</p>', '学##', '', 'JND', 'WY', '3040'),
(24819, '想', '', '', '#xiang#', 2, '#xiǎng#', 'shn', '心', 2, 13, 9, '<p>1. 开动脑筋，思索：想办法。</p><p>2. 怀念，惦记：想家。</p>', '心#忠#', '', 'DUP', 'FJWX', '4633'),
(24544, '忠', '', '', '#zhong#', 1, '#zhōng#', 'khn', '心', 2, 8, 4, '<p>1. 赤诚无私，诚心尽力：忠诚。</p>', '心想##', '', 'LP', 'JIWX', '5033'),
(38047, '钟', '', '#鐘#鍾#', '#zhong#', 1, '#zhōng#', 'qkh', '钅', 4, 9, 4, '<p>1. 金属制成的响器，中空：钟鼓。</p><p>2. 计时的器具：时钟。</p>', '钅中', '', 'XCL', 'QJI', '8570'),
(31181, '种', '', '#種#', '#zhong#', 2, '#zhǒng#zhòng#', 'tkh', '禾', 4, 9, 4, '<p>[zhǒng] 1. 生物传代繁殖的物质：种子。</p><p>[zhòng] 1. 把种子或幼苗埋在泥土里使生长：种地。</p>', '禾中', '', 'HDL', 'TJI', '2590'),
(23707, '岛', '', '#島#', '#dao#', 1, '#dǎo#', 'qynm', '山', 6, 7, 4, '<p>1. 海洋里被水环绕、面积比大陆小的陆地：海岛。</p>', '山##', '', 'HYU', 'PNL', '2777'),
(22320, '地', '', '', '#di#de#', 2, '#dì#de#', 'fb', '土', 4, 6, 3, '<p>[dì] 1. 人类生长活动的所在：地球。</p><p>[de] 1. 助词，用在状语后：慢慢地走。</p>', '土##', '', 'GPD', 'BZ', '4411'),
(23478, '家', '', '', '#jia#', 2, '#jiā#', 'pe', '宀', 2, 10, 7, '<p>1. 共同生活的眷属和他们所住的地方：家庭。</p><p>2. 掌握某种专门学识或有丰富实践经验的人：专家。</p>', '宀豕', '', 'JMSO', 'WGSU', '3023'),
(29233, '爱', '', '#愛#', '#ai#', 2, '#ài#', 'ep', '爫', 2, 10, 6, '<p>1. 对人或事物有深厚真挚的感情：爱祖国。</p><p>2. 喜好：爱好。</p>', '爫冖友', '', 'BBKE', 'PDX', '2024'),
(22920, '妈', '', '#媽#', '#ma#', 2, '#mā#', 'vc', '女', 4, 6, 3, '<p>1. 称呼母亲：妈妈。</p>', '女好##', '', 'VSQF', 'ZCA', '4742'),
(34892, '行', '', '', '#xing#hang#', 2, '#xíng#háng#', 'tf', '彳', 4, 6, 3, '<p>[xíng] 1. 走：步行。</p><p>[háng] 1. 行列：双行。</p>', '彳亍', '', 'HOMMN', 'OGJ', '2122'),
(26860, '棬', '', '', '#quan#', 0, '#quān#', 'sudb', '木', 4, 12, 8, '<p>1. 曲木制成的盂。</p>', '木本林#森#', '', 'DFQU', 'FUDZ', '4991');

INSERT INTO bushou (_id, bushou, bihua, count, common_count, fc_count, sort) VALUES
(19968, '一', 1, 1, 1, 0, 1), (20008, '丨', 1, 1, 1, 0, 2), (20154, '人', 2, 1, 1, 0, 3),
(20155, '亻', 2, 4, 4, 0, 4), (22823, '大', 3, 2, 2, 0, 5), (21475, '口', 3, 3, 3, 0, 6),
(22231, '囗', 3, 1, 1, 0, 7), (23665, '山', 3, 2, 1, 0, 8), (22899, '女', 3, 3, 3, 0, 9),
(22303, '土', 3, 2, 2, 0, 10), (23376, '子', 3, 2, 2, 0, 11), (23424, '宀', 3, 1, 1, 0, 12),
(27701, '氵', 3, 3, 3, 0, 13), (24435, '彳', 3, 1, 1, 0, 14), (26408, '木', 4, 5, 3, 0, 15),
(27700, '水', 4, 1, 1, 0, 16), (26085, '日', 4, 3, 3, 0, 17), (24515, '心', 4, 3, 2, 0, 18),
(28779, '火', 4, 1, 1, 0, 19), (26376, '月', 4, 1, 1, 0, 20), (29227, '爫', 4, 1, 1, 0, 21),
(38021, '钅', 5, 1, 0, 0, 22), (31166, '禾', 5, 1, 1, 0, 23);

-- Characters under each radical by strokes outside it: each item is the character followed by
-- its reading.
INSERT INTO multi_bushou (_id, bushou, buwaibihua, common_word, uncommon_word, rare_word) VALUES
(1, '亻', 3, '他tā#们men', '', ''), (2, '亻', 4, '休xiū', '', ''), (3, '亻', 5, '你nǐ', '', ''),
(4, '木', 0, '木mù', '', ''), (5, '木', 1, '本běn', '', ''), (6, '木', 4, '林lín', '', ''),
(7, '木', 8, '', '森sēn', '棬quān'), (8, '氵', 3, '江jiāng', '', ''), (9, '氵', 5, '河hé', '', ''),
(10, '氵', 7, '海hǎi', '', '');

-- Words of each character: \001 puts the character before the text that follows, \002 after it,
-- \005 marks an idiom (shown with '@'), '#' ends an item.
INSERT INTO summary (_id, zi, cizu) VALUES
(20013, '中', char(1) || '间#' || char(1) || '心#' || char(1) || '国#' || char(2) || '心#' || char(2) || '空#' || char(4) || '流砥柱'),
(20154, '人', char(1) || '民#' || char(1) || '口#' || char(2) || '大#' || char(2) || '好#' || char(4) || '山人海'),
(22823, '大', char(1) || '家#' || char(1) || '海#' || char(1) || '人#' || char(2) || '伟#' || char(4) || '公无私'),
(26408, '木', char(1) || '头#' || char(1) || '本#' || char(2) || '树#' || char(4) || '已成舟'),
(27700, '水', char(1) || '果#' || char(1) || '平#' || char(2) || '河#' || char(4) || '落石出'),
(22909, '好', char(1) || '人#' || char(1) || '看#' || char(2) || '你#' || char(2) || '爱'),
(23398, '学', char(1) || '生#' || char(1) || '习#' || char(1) || '校#' || char(2) || '大#' || char(4) || '而不厌'),
(23478, '家', char(1) || '庭#' || char(1) || '乡#' || char(2) || '国#' || char(2) || '大'),
(26126, '明', char(1) || '天#' || char(1) || '白#' || char(2) || '光#' || char(4) || '知故问'),
(23665, '山', char(1) || '水#' || char(1) || '河#' || char(2) || '高#' || char(2) || '火');

INSERT INTO py_count (_id, py, count, common_count, fc_count) VALUES
(1, 'ai', 1, 1, 1), (2, 'ben', 1, 1, 0), (3, 'chi', 1, 1, 0), (4, 'da', 1, 1, 0), (5, 'dai', 1, 1, 0),
(6, 'dao', 1, 0, 1), (7, 'de', 1, 1, 0), (8, 'di', 1, 1, 0), (9, 'guo', 1, 1, 1), (10, 'hai', 1, 1, 0),
(11, 'hang', 1, 1, 0), (12, 'hao', 1, 1, 0), (13, 'he', 1, 1, 0), (14, 'huo', 1, 1, 0), (15, 'jia', 1, 1, 0),
(16, 'jiang', 1, 1, 0), (17, 'jiao', 1, 1, 0), (18, 'kou', 1, 1, 0), (19, 'lin', 1, 1, 0), (20, 'ma', 1, 1, 1),
(21, 'men', 1, 1, 1), (22, 'ming', 1, 1, 0), (23, 'mu', 1, 1, 0), (24, 'ni', 1, 1, 0), (25, 'nv', 1, 1, 0),
(26, 'quan', 1, 0, 0), (27, 'ren', 1, 1, 0), (28, 'ri', 1, 1, 0), (29, 'sen', 1, 0, 0), (30, 'shan', 1, 1, 0),
(31, 'shui', 1, 1, 0), (32, 'ta', 1, 1, 0), (33, 'tian', 1, 1, 0), (34, 'tu', 1, 1, 0), (35, 'xiang', 1, 1, 0),
(36, 'xin', 1, 1, 0), (37, 'xing', 1, 1, 0), (38, 'xiu', 1, 1, 0), (39, 'xue', 1, 1, 1), (40, 'yi', 1, 1, 0),
(41, 'yue', 1, 1, 0), (42, 'zao', 1, 1, 0), (43, 'zhong', 4, 2, 2), (44, 'zi', 1, 1, 0);

-- Spelling rules of the search box: input matching "c" is read as "r".
INSERT INTO rule (_id, data) VALUES (1, '[{"c":"lv","r":"lü"},{"c":"nv","r":"nǚ"}]');

INSERT INTO style (_id, css) VALUES
(1, '<style>body{color:#222;background:#fff;}</style>'),
(2, '<style>body{color:#ddd;background:#222;}</style>'),
(3, '<style>body{color:#333;background:#f5eedc;}</style>'),
(4, '<style>body{color:#222;background:#fff;font-size:16px;}</style>');
