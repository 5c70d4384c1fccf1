# Stand-in for the app's API server: serves the showcase of a catalog. Usage: api_server.py PORT CATALOG
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

rows = [line.rstrip("\n").split("\t") for line in open(sys.argv[2])]


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        source = url.path.rpartition("/")[2]
        query = parse_qs(url.query)
        offset = int(query["offset"][0])
        page = slice(offset, offset + int(query["limit"][0]))
        groups = {}
        for row_source, name, weight, item_id, item_type, title in rows:
            if row_source == source:
                group = groups.setdefault(name, {"contentType": {"name": name, "weight": int(weight)}, "items": []})
                group["items"].append({"id": int(item_id), "type": item_type, "title": title})
        groups = list(groups.values())
        if len(groups) == 1:
            groups[0]["items"] = groups[0]["items"][page]
        else:
            groups = groups[page]
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps(groups).encode())


ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
