#!/usr/bin/env python3
"""Stand-in for the remote storage server that CipeApi fetches diagnosticos.json from, which can't be
reached here. Serves stubs/diagnosticos.json at the path the app asks for, on 127.0.0.1.

Usage: storage_server.py [base address, default http://127.0.0.1:8089]
"""
import http.server
import pathlib
import sys
import urllib.parse

PATH = '/v0/b/cipe-aps.appspot.com/o/diagnosticos.json'
DATA = (pathlib.Path(__file__).parent / 'diagnosticos.json').read_bytes()


class Handler(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        url = urllib.parse.urlsplit(self.path)
        if url.path != PATH or url.query != 'alt=media':
            self.send_error(404)
            return
        self.send_response(200)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(DATA)))
        self.end_headers()
        self.wfile.write(DATA)


base = urllib.parse.urlsplit(sys.argv[1] if len(sys.argv) > 1 else 'http://127.0.0.1:8089')
http.server.ThreadingHTTPServer(('127.0.0.1', base.port), Handler).serve_forever()
