-- The phrase dictionary (cizu package), shipped as assets/cizu.db (build_db.py) and installed at
-- first start; a downloaded package replaces it. tongyici/fanyici hold '#'-separated words.
-- type: 1 word, 2 idiom. card: the study card's heading (empty: the word has no card);
-- phrases: the card's HTML, one <h2> section each (the card shows the first).
CREATE TABLE cizu (_id INTEGER PRIMARY KEY, text TEXT, pinyin TEXT, zhujie TEXT, tongyici TEXT,
  fanyici TEXT, type INTEGER, card TEXT, phrases TEXT);
CREATE INDEX cizu_text ON cizu (text);

INSERT INTO cizu (_id, text, pinyin, zhujie, tongyici, fanyici, type) VALUES
(1, '中间', 'zhōng jiān', '<p>1. 里面：湖中间有个小岛。</p><p>2. 在事物两端之间或两者之间的位置。</p>', '中央#当中', '两边', 1),
(2, '中心', 'zhōng xīn', '<p>1. 跟四周的距离相等的位置。</p><p>2. 事物的主要部分。</p>', '中央#核心', '边缘', 1),
(3, '中国', 'zhōng guó', '<p>中华人民共和国的简称。</p>', '', '', 1),
(4, '人民', 'rén mín', '<p>以劳动群众为主体的社会基本成员。</p>', '百姓', '', 1),
(5, '大家', 'dà jiā', '<p>1. 著名的专家。</p><p>2. 代词，指一定范围内所有的人。</p>', '大伙儿', '', 1),
(6, '学生', 'xué sheng', '<p>在学校读书的人。</p>', '学员', '老师', 1),
(7, '学习', 'xué xí', '<p>从阅读、听讲、研究、实践中获得知识或技能。</p>', '进修', '', 1),
(8, '明天', 'míng tiān', '<p>1. 今天的下一天。</p><p>2. 不远的将来。</p>', '明日', '昨天', 1),
(9, '水果', 'shuǐ guǒ', '<p>可以吃的含水分较多的植物果实的统称。</p>', '果品', '', 1),
(10, '山水', 'shān shuǐ', '<p>1. 山和水，泛指有山有水的风景。</p><p>2. 指山水画。</p>', '风景', '', 1),
(11, '中流砥柱', 'zhōng liú dǐ zhù', '<p>比喻坚强独立的人能在动荡艰难的环境中起支柱作用。</p>', '擎天之柱', '', 2),
(12, '人山人海', 'rén shān rén hǎi', '<p>形容人聚集得非常多。</p>', '摩肩接踵', '寥寥无几', 2),
(13, '大公无私', 'dà gōng wú sī', '<p>一心为公，毫无私心。</p>', '公而忘私', '自私自利', 2),
(14, '水落石出', 'shuǐ luò shí chū', '<p>比喻事情的真相完全显露出来。</p>', '真相大白', '', 2),
(15, '明知故问', 'míng zhī gù wèn', '<p>明明知道，还故意问人。</p>', '', '', 2);

UPDATE cizu SET card = text || ' ' || pinyin WHERE type = 1;
UPDATE cizu SET phrases = '<h2>学习 xué xí</h2><p>学习方法　学习成绩　努力学习</p><h2>例句</h2><p>我们要好好学习。</p>'
  WHERE text = '学习';
UPDATE cizu SET phrases = '<h2>明天 míng tiān</h2><p>明天见　美好的明天</p><h2>例句</h2><p>明天是星期日。</p>'
  WHERE text = '明天';

CREATE TABLE style (_id INTEGER PRIMARY KEY, css TEXT);
INSERT INTO style (_id, css) VALUES (4, '<style>body{color:#222;background:#fff;}</style>');
