#!/usr/bin/env python3
"""Stand-in for the streams web API, whose real server can't be had here.

Serves the six calls of the app's Api (com.torlarex.livecricktv.api.Api) from streams.json beside
this file: each answers the JSON list of the items whose field equals the query parameter of the
same name. Unknown paths answer 404.

Run: python3 stubs/streams_server.py PORT   (listens on 127.0.0.1)
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path
from urllib.parse import parse_qs, urlparse

DATA = json.loads((Path(__file__).parent / "streams.json").read_text())

# path -> (list in the data file, field filtered by; the query parameter has its name)
ROUTES = {
    "/categories": ("categories", "type"),
    "/subcategories": ("subcategories", "category_id"),
    "/livetv": ("tv", "subcategory_id"),
    "/sports": ("sports", "category_id"),
    "/category-videos": ("videos", "category_id"),
    "/subcategory-videos": ("videos", "subcategory_id"),
}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path not in ROUTES:
            self.send_error(404)
            return
        items, field = ROUTES[url.path]
        asked = parse_qs(url.query).get(field, [""])[0]
        body = json.dumps([i for i in DATA[items] if str(i.get(field)) == asked]).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
