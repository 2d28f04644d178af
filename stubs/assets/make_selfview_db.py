#!/usr/bin/env python3
"""Writes src/main/assets/selfview.db, the prebuilt database that SelfviewDBManager copies from the app's assets.

Its plainest working form: the tables and the columns the app reads or writes, user_version 17 (the
DATABASE_VERSION the app compares with), and rows only in tb_interview_discuss, the debate topics. A topic's
questions are the server's question seqs qu_seq .. qu_seq+agreecount-1 (pro side) and the disagreecount after them.
Run from the project root: python3 stubs/assets/make_selfview_db.py
"""
import os
import sqlite3

OUT = "src/main/assets/selfview.db"

TABLES = [
    "CREATE TABLE tb_category (seq TEXT, name TEXT)",
    "CREATE TABLE tb_question (seq TEXT, title TEXT, type TEXT, category_1 TEXT, category_2 TEXT, wait_time INTEGER, toronqtime INTEGER)",
    "CREATE TABLE tb_hs_category (seq TEXT, name TEXT)",
    "CREATE TABLE tb_hs_question (seq TEXT, title TEXT, type TEXT, category_1 TEXT, category_2 TEXT, wait_time INTEGER, toronqtime INTEGER)",
    "CREATE TABLE tb_interview_discuss (qu_seq TEXT, title TEXT, agree1 TEXT, agree2 TEXT, disagree1 TEXT, disagree2 TEXT, agreecount TEXT, disagreecount TEXT)",
    "CREATE TABLE selected_question (seq TEXT, title TEXT, qtime INTEGER, wait_time INTEGER, isAdmin INTEGER, language TEXT)",
    "CREATE TABLE created_question (seq TEXT, title TEXT, qtime INTEGER, wait_time INTEGER, isAdmin INTEGER, language TEXT)",
    "CREATE TABLE tb_recent_searches (_id INTEGER PRIMARY KEY AUTOINCREMENT, _searches TEXT, _date TEXT, _memberseq TEXT)",
    "CREATE TABLE tb_recent_searches_interviewclassroom (_id INTEGER PRIMARY KEY AUTOINCREMENT, _searches TEXT, _date TEXT, _memberseq TEXT)",
    "CREATE TABLE tb_recent_company (_id INTEGER PRIMARY KEY AUTOINCREMENT, _searches TEXT, _date TEXT, _memberseq TEXT)",
]

DISCUSS = [
    ("1010", "교복 자율화, 찬성인가 반대인가?",
     "학생의 개성과 자율성을 존중할 수 있다.", "계절과 활동에 맞는 옷을 고를 수 있다.",
     "학생 사이의 경제적 차이가 드러난다.", "",
     "2", "1"),
]

if os.path.exists(OUT):
    os.remove(OUT)
db = sqlite3.connect(OUT)
for t in TABLES:
    db.execute(t)
db.executemany("INSERT INTO tb_interview_discuss VALUES (?,?,?,?,?,?,?,?)", DISCUSS)
db.execute("PRAGMA user_version = 17")
db.commit()
db.close()
