"""Stand-in for the Baemin owner site (ceo.baemin.com and self.baemin.com, port 443), a sign-in
service and order API that can't be had here. POST /web/login signs the stand-in's own account in
(baemin_orders.json) and sets a session cookie; GET /v1/orders searches the orders that file holds
and GET /v1/orders/<orderNumber> returns one order's record, both only with a valid session cookie.
Order times are relative to this server's start."""
import json
import os
import secrets
from datetime import datetime, timedelta
from http.cookies import SimpleCookie
from urllib.parse import parse_qs, urlparse

from tlsserver import DATETIME_FORMAT, ZONE, JsonHandler, serve

PORT = 443
DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'baemin_orders.json'),
                      encoding='utf-8'))
STARTED = datetime.now(ZONE)
SESSIONS = set()
LOGIN_PAGE = ('<html><body><form method="post" action="/web/login"><input type="text" name="id">'
              '<input type="password" name="password"><button type="submit">로그인</button></form></body></html>')


def order_time(entry):
    return STARTED - timedelta(minutes=entry['minutesAgo'])


def content_order(entry):
    return dict(entry['order'], orderDatetime=order_time(entry).strftime(DATETIME_FORMAT))


class Handler(JsonHandler):
    def signed_in(self):
        cookie = SimpleCookie(self.headers.get('Cookie') or '')
        return 'SESSION' in cookie and cookie['SESSION'].value in SESSIONS

    def do_POST(self):
        length = int(self.headers.get('Content-Length') or 0)
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode('utf-8')).items()}
        account = DATA['account']
        if urlparse(self.path).path != '/web/login':
            self.send_body(404, {'message': 'not found'})
        elif form.get('id') == account['id'] and form.get('password') == account['password']:
            token = secrets.token_hex(16)
            SESSIONS.add(token)
            self.send_body(302, '', 'text/html', [('Set-Cookie', 'SESSION=%s; Path=/; Secure' % token),
                                                   ('Location', 'https://ceo.baemin.com/')])
        else:
            self.send_body(302, '', 'text/html', [('Location', 'https://ceo.baemin.com/web/login')])

    def do_GET(self):
        url = urlparse(self.path)
        if url.path == '/web/login':
            return self.send_body(200, LOGIN_PAGE, 'text/html; charset=utf-8')
        if not url.path.startswith('/v1/orders'):
            return self.send_body(200, '<html><body>사장님 홈</body></html>', 'text/html; charset=utf-8')
        if not self.signed_in():
            return self.send_body(401, {'statusCode': 'UNAUTHORIZED', 'statusMessage': '로그인이 필요합니다.'})
        if url.path == '/v1/orders':
            return self.search({k: v[0] for k, v in parse_qs(url.query).items()})
        number = url.path[len('/v1/orders/'):]
        for entry in DATA['orders']:
            if entry['order']['orderNumber'] == number:
                return self.send_body(200, dict(content_order(entry), **entry['detail']))
        self.send_body(404, {'statusCode': 'NOT_FOUND', 'statusMessage': number})

    def search(self, query):
        start, end = query.get('startDate', ''), query.get('endDate', '')
        found = [e for e in sorted(DATA['orders'], key=order_time, reverse=True)
                 if (not query.get('orderStatus') or e['order']['status'] == query['orderStatus'])
                 and start <= order_time(e).strftime('%Y-%m-%d') <= end]
        offset, limit = int(query.get('offset') or 0), int(query.get('limit') or 10)
        page = found[offset:offset + limit]
        self.send_body(200, {'totalSize': len(found),
                             'totalPayAmount': sum(e['order']['payAmount'] for e in found),
                             'histories': [],
                             'contents': [{'order': content_order(e)} for e in page]})


if __name__ == '__main__':
    serve(Handler, PORT)
