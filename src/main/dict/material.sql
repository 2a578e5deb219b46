-- The word books shipped as assets/material.db (build_db.py). vocabulary.word holds JSON:
-- {"v":[{"u":group name,"w":[{"n":word,"p":pinyin,"d":definition,"f":frequency}]}]}.
CREATE TABLE vocabulary (_id INTEGER PRIMARY KEY, name TEXT, description TEXT, title TEXT,
  word TEXT, press_id INTEGER, type INTEGER, sort INTEGER);
CREATE TABLE style (_id INTEGER PRIMARY KEY, css TEXT);
-- The other book types (DictTableTwo .. DictTableSeven), laid out as vocabulary.
CREATE TABLE dict_table_2 AS SELECT * FROM vocabulary WHERE 0;
CREATE TABLE dict_table_3 AS SELECT * FROM vocabulary WHERE 0;
CREATE TABLE dict_table_4 AS SELECT * FROM vocabulary WHERE 0;
CREATE TABLE dict_table_5 AS SELECT * FROM vocabulary WHERE 0;
CREATE TABLE dict_table_6 AS SELECT * FROM vocabulary WHERE 0;
CREATE TABLE dict_table_7 AS SELECT * FROM vocabulary WHERE 0;

INSERT INTO vocabulary (_id, name, description, title, word, press_id, type, sort) VALUES
(1, '一年级上册', '识字表', '第一单元', '{"v":[{"u":"识字一","w":[{"n":"天","p":"tiān","d":"天空","f":2},{"n":"地","p":"dì","d":"土地","f":2},{"n":"人","p":"rén","d":"人民","f":2},{"n":"你","p":"nǐ","d":"称对方","f":2}]}]}', 1, 1, 1),
(2, '一年级上册', '识字表', '第二单元', '{"v":[{"u":"识字二","w":[{"n":"木","p":"mù","d":"树木","f":2},{"n":"林","p":"lín","d":"树林","f":2},{"n":"森","p":"sēn","d":"森林","f":1}]}]}', 1, 1, 2);

INSERT INTO style (_id, css) VALUES (4, '<style>body{color:#222;background:#fff;}</style>');

-- Learning materials: groups, materials, their catalogs (tbl: the table of the catalog's words in
-- the package named by data), study themes and their plans, and the exam catalogs (kind: 1
-- classical texts, 2 compositions, 3 dictation, 4 general, 5 idiom distinctions).
CREATE TABLE material_category (_id INTEGER PRIMARY KEY, name TEXT, sort INTEGER);
CREATE TABLE material (_id INTEGER PRIMARY KEY, category_id INTEGER, name TEXT, pinyin TEXT,
  detail TEXT, background INTEGER, sort INTEGER);
CREATE TABLE catalog (_id INTEGER PRIMARY KEY, material_id INTEGER, name TEXT, pinyin TEXT,
  detail TEXT, content TEXT, type INTEGER, cover_type INTEGER, data TEXT, data_package TEXT,
  detail_db TEXT, navbar_name TEXT, scope TEXT, tbl TEXT, sort INTEGER);
CREATE TABLE topic (_id INTEGER PRIMARY KEY, name TEXT, detail TEXT, content TEXT, sort INTEGER);
CREATE TABLE study_plan (_id INTEGER PRIMARY KEY, topic_id INTEGER, name TEXT, seq INTEGER,
  catalog_id INTEGER, info_id INTEGER);
CREATE TABLE exam_catalog (_id INTEGER PRIMARY KEY, kind INTEGER, name TEXT, detail TEXT,
  text_id INTEGER, sort INTEGER);

INSERT INTO material_category (_id, name, sort) VALUES (1, '识字', 1), (2, '古诗文', 2);
INSERT INTO material (_id, category_id, name, pinyin, detail, background, sort) VALUES
(1, 1, '一年级生字', 'yī nián jí shēng zì', '一年级上册要会写的字', 0, 1),
(2, 2, '小学古诗', 'xiǎo xué gǔ shī', '小学必背古诗', 1, 2),
(4, 1, '二年级生字', 'èr nián jí shēng zì', '二年级上册要会写的字', 0, 3);
-- Each material's own catalog has the material's id (the materials screen opens it by that id).
INSERT INTO catalog (_id, material_id, name, pinyin, detail, content, type, cover_type, data, data_package, detail_db, navbar_name, scope, tbl, sort) VALUES
(1, 1, '一年级生字', 'yī nián jí shēng zì', '一年级上册', '一年级上册生字，按课排列', 1, 0, 'datum', '资料包', '', '生字', '一年级', 'grade1', 1),
(2, 2, '小学古诗', 'xiǎo xué gǔ shī', '小学必背古诗', '小学必背古诗，按篇排列', 1, 1, 'datum', '资料包', '', '古诗', '小学', 'poem', 1);
INSERT INTO topic (_id, name, detail, content, sort) VALUES
(1, '自然', '山水日月', '山 水 日 月 火', 1), (2, '家庭', '家人称呼', '家 妈 爱', 2),
(3, '成语', '数字和动物', '一心一意 鹤立鸡群', 3);
-- A theme's plan is the word list info_id of its catalog (catalogs 3 and 5: lists in the package's word_list).
INSERT INTO study_plan (_id, topic_id, name, seq, catalog_id, info_id) VALUES
(1, 1, '认识山水', 1, 3, 3), (2, 1, '认识日月', 2, 3, 4), (3, 2, '认识家人', 1, 3, 5),
(4, 3, '数字成语', 1, 5, 1), (5, 3, '动物成语', 2, 5, 2);
INSERT INTO catalog (_id, material_id, name, pinyin, detail, content, type, cover_type, data, data_package, detail_db, navbar_name, scope, tbl, sort) VALUES
-- The themes' lists are in the downloadable study-material package (datum.db, table word_list).
(3, 0, '学习主题', 'xué xí zhǔ tí', '主题的字', '主题', 2, 0, 'datum', 'datum', '', '主题', '', 'word_list', 1),
(5, 0, '成语主题', 'chéng yǔ zhǔ tí', '主题的成语', '成语', 2, 0, 'datum', 'datum', '', '成语', '', 'word_list', 2);
-- A material's own catalog (the same id) whose word lists are in the downloaded package (datum.db).
INSERT INTO catalog (_id, material_id, name, pinyin, detail, content, type, cover_type, data, data_package, detail_db, navbar_name, scope, tbl, sort) VALUES
(4, 4, '二年级生字', 'èr nián jí shēng zì', '二年级上册', '二年级上册生字，按课排列', 1, 0, 'datum', '资料包', '', '生字', '二年级', 'grade2', 1);
INSERT INTO exam_catalog (_id, kind, name, detail, text_id, sort) VALUES
(1, 1, '静夜思', '李白', 1, 1), (2, 3, '一年级听写', '第一单元', 2, 1), (3, 5, '再接再厉', '“厉”不写作“励”', 3, 1);

-- The graded lists that the exam catalogs open (text_id): kind 1 in dict_table_3, kind 3 in
-- dict_table_5, kind 5 in dict_table_7 (the list screen's type is the catalog kind + 2).
INSERT INTO dict_table_3 (_id, name, description, title, word, press_id, type, sort) VALUES
(1, '静夜思', '古诗', '李白', '{"v":[{"u":"重点字词","w":[{"n":"床","p":"chuáng","d":"井栏，一说卧具","f":2},{"n":"疑是","p":"yí shì","d":"好像是","f":2},{"n":"举头","p":"jǔ tóu","d":"抬头","f":1}]}]}', 0, 3, 1);
INSERT INTO dict_table_5 (_id, name, description, title, word, press_id, type, sort) VALUES
(2, '一年级听写', '听写', '第一单元', '{"v":[{"u":"第一组","w":[{"n":"天地","p":"tiān dì","d":"天和地","f":2},{"n":"人民","p":"rén mín","d":"百姓","f":2}]}]}', 0, 5, 1);
INSERT INTO dict_table_7 (_id, name, description, title, word, press_id, type, sort) VALUES
(3, '再接再厉', '成语辨析', '易错字', '{"v":[{"u":"辨析","w":[{"n":"再接再厉","p":"zài jiē zài lì","d":"厉同砺，磨快","f":2}]}]}', 0, 7, 1);
