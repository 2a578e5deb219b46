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
