"""Shared part of the stand-ins in this folder: serves a request handler over https on 127.0.0.1 with
the self-signed certificate that serve.sh makes for the app's hosts. Not part of the app."""
import json
import os
import ssl
from datetime import timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

RUN = os.path.join(os.path.dirname(os.path.abspath(__file__)), '.run')
# The zone the stand-ins keep their times in; serve.sh picks it (noon there at start) and the tests
# give the device the same zone.
ZONE = timezone(timedelta(hours=int(open(os.path.join(RUN, 'timezone')).read().strip()[3:6])))
DATETIME_FORMAT = '%Y-%m-%d %H:%M:%S'


class JsonHandler(BaseHTTPRequestHandler):
    def read_json(self):
        length = int(self.headers.get('Content-Length') or 0)
        return json.loads(self.rfile.read(length) or b'{}')

    def send_body(self, status, body, content_type='application/json; charset=utf-8', headers=()):
        data = body if isinstance(body, bytes) else (
            body.encode('utf-8') if isinstance(body, str) else json.dumps(body, ensure_ascii=False).encode('utf-8'))
        self.send_response(status)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(data)))
        for name, value in headers:
            self.send_header(name, value)
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        print('%s %s' % (self.command, fmt % args), flush=True)


def packet(service_code, body, result_code='0000', result_message='성공'):
    """The maker's packet format: a header with the result, and the body."""
    return {'header': {'serviceCode': service_code, 'version': '1.0.0', 'resultCode': result_code,
                       'resultMessage': result_message}, 'body': body}


def serve(handler, port):
    server = ThreadingHTTPServer(('127.0.0.1', port), handler)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(os.path.join(RUN, 'cert.pem'), os.path.join(RUN, 'key.pem'))
    server.socket = context.wrap_socket(server.socket, server_side=True)
    print('listening on https://127.0.0.1:%d' % port, flush=True)
    server.serve_forever()
