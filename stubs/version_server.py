"""Stand-in for the maker's version server (https://api.orders.example:33201), which can't be had
here: POST / takes the VERSION_REQUEST packet and answers a VersionResponse packet from this file's
own version table; GET /download/<file> serves the update file that upgradeUrl names."""
from tlsserver import JsonHandler, packet, serve

PORT = 33201
BASE = 'https://api.orders.example:%d' % PORT
APK_NAME = 'order-parsing-release.apk'
# The app (manifest versionCode 11) is current; 10 may update, below 10 must.
VERSIONS = {
    'A_Parsing': {'versionKind': 'A_Parsing', 'minVersionCode': 10, 'minVersionName': '0.1.0',
                  'maxVersionCode': 11, 'maxVersionName': '0.1.1',
                  'upgradeMessage': '새 버전이 있습니다.', 'upgradeUrl': '%s/download/%s' % (BASE, APK_NAME)},
}
APK = b'PK\x03\x04' + bytes(range(256)) * 64  # the update file's bytes (16 KiB)


class Handler(JsonHandler):
    def do_POST(self):
        request = self.read_json()
        kind = (request.get('body') or {}).get('versionKind')
        if self.path != '/' or request.get('header', {}).get('serviceCode') != 'VERSION_REQUEST':
            self.send_body(404, packet('VERSION_RESPONSE', None, '9999', 'unknown service'))
        elif kind not in VERSIONS:
            self.send_body(200, packet('VERSION_RESPONSE', None, '9999', 'unknown versionKind %s' % kind))
        else:
            self.send_body(200, packet('VERSION_RESPONSE', VERSIONS[kind]))

    def do_GET(self):
        if self.path == '/download/' + APK_NAME:
            self.send_body(200, APK, 'application/vnd.android.package-archive')
        else:
            self.send_body(404, 'not found', 'text/plain')


if __name__ == '__main__':
    serve(Handler, PORT)
