-- Schema and sample guide; GuideDbAdapter runs each statement when it creates guidedata.db.
CREATE TABLE articles (_id INTEGER PRIMARY KEY AUTOINCREMENT, chapter_id INTEGER NOT NULL, title TEXT NOT NULL, content TEXT, picture TEXT, picture_credit TEXT, video TEXT, web TEXT, longitude TEXT NOT NULL DEFAULT '', latitude TEXT NOT NULL DEFAULT '');
CREATE TABLE bookmarks (_id INTEGER PRIMARY KEY AUTOINCREMENT, article_id INTEGER NOT NULL);
CREATE TABLE news (_id INTEGER PRIMARY KEY AUTOINCREMENT, version INTEGER NOT NULL, title TEXT, body TEXT);
INSERT INTO articles (chapter_id, title, content) VALUES (1, 'Welcome to the city', 'A short guide to the streets, sights and habits of the city.');
INSERT INTO articles (chapter_id, title, content, picture, picture_credit, video, web, longitude, latitude) VALUES (2, 'The canal ring', 'Four canals circle the old centre; walk them or take a boat.', 'canal.png', 'Guide staff', 'http://video.guides.example/canals', 'http://guides.example/canals', '4.8922', '52.3731');
INSERT INTO articles (chapter_id, title, content) VALUES (3, 'Museums', 'Most museums open at ten and close on one weekday.');
INSERT INTO articles (chapter_id, title, content) VALUES (4, 'Trams and buses', 'Buy a day ticket; check in and out at every ride.');
INSERT INTO articles (chapter_id, title, content) VALUES (5, 'Where to sleep', 'Book early for weekends; the centre fills first.');
INSERT INTO articles (chapter_id, title, content) VALUES (6, 'Paying', 'Cards are taken almost everywhere; some shops take no cash.');
INSERT INTO articles (chapter_id, title, content) VALUES (7, 'Staying safe', 'Watch your bag in crowds and mind the bike lanes.');
INSERT INTO articles (chapter_id, title, content) VALUES (8, 'Papers and radio', 'The city has two daily papers and a local radio station.');
INSERT INTO articles (chapter_id, title, content) VALUES (9, 'Getting online', 'Free wifi is found in libraries, cafes and stations.');
