"""Stand-in for the maker's partner order server (https://partner-api.example:20443/_partners/),
which can't be had here. POST order-unlinked/_order takes the OrderCreateRequest packet and turns
its originalData into an order: for BDMM the {"content": ..., "detail": ...} JSON of a Baemin
order, for YGYM the text of a Yogiyo SMS, written as "key: value" lines:

    [요기요] 주문번호: Y240001        가게: <shop>          주소: <jibun address>
    도로명: <road address>           상세: <detail>        전화: <phone>
    주문금액: 20000   할인: 0   배달팁: 3000   결제: 현금|카드|선결제   포장: 예   요청: <memo>

(one per line). It answers an OrderCreateResponse packet whose body is the OrderDto it built. The
same app sale number gets the same order number again."""
import itertools
import json
import re
from datetime import datetime

from tlsserver import DATETIME_FORMAT, ZONE, JsonHandler, packet, serve

PORT = 20443
ORDER_NOS = {}
NEXT_NO = itertools.count(1)
BAEMIN_PAYMENT = {'BARO': 'A', 'MEET_CASH': 'C', 'MEET_CARD': 'T'}
SMS_PAYMENT = {'선결제': 'A', '현금': 'C', '카드': 'T'}


def baemin_order(original):
    data = json.loads(original)
    content, detail = data['content']['order'], data['detail']
    address, customer, memo = detail['address'], detail['customer'], detail['memo']
    return {
        'appSaleNo': content['orderNumber'], 'requestDt': content['orderDatetime'],
        'appShopCode': detail['shop']['shopNo'], 'appShopName': detail['shop']['name'],
        'deliveryTelNo': customer.get('phone'), 'deliveryAnsimTelNo': customer.get('safeNumber'),
        'deliveryAddress': address['jibun'], 'deliveryAddressDetail': address['detail'],
        'deliveryAddressStreet': address['road'],
        'deliveryJibunFullAddress': '%s %s' % (address['jibun'], address['detail']),
        'deliveryRoadFullAddress': '%s %s' % (address['road'], address['detail']),
        'originalJibunAddress': address['jibun'], 'originalRoadAddress': address['road'],
        'orderAmount': detail['orderAmount'], 'discountAmount': detail['discountAmount'],
        'payAmount': content['payAmount'], 'amount': content['payAmount'], 'deliveryTip': content['deliveryTip'],
        'customerMemo': memo['customer'], 'shopMemo': memo['shop'],
        'requestPaymentCodes': [BAEMIN_PAYMENT.get(content['payType'], 'N')],
        'shopKindCode': 'T' if content['deliveryType'] == 'TAKEOUT' else 'D',
        'items': [{'no': i + 1, 'name': item['name'], 'ea': item['quantity'], 'price': item['totalPrice'],
                   'discountPrice': item['discountPrice'], 'options': []}
                  for i, item in enumerate(content['items'])],
    }


def yogiyo_order(text):
    fields = dict(re.findall(r'^(?:\[요기요\]\s*)?([^:\s]+):\s*(.*?)\s*$', text, re.M))
    amount = lambda key: float(fields.get(key) or 0)
    pay = amount('주문금액') - amount('할인') + amount('배달팁')
    return {
        'appSaleNo': fields.get('주문번호'), 'requestDt': datetime.now(ZONE).strftime(DATETIME_FORMAT),
        'appShopName': fields.get('가게'), 'deliveryTelNo': fields.get('전화'),
        'deliveryAddress': fields.get('주소'), 'deliveryAddressDetail': fields.get('상세'),
        'deliveryAddressStreet': fields.get('도로명'),
        'originalJibunAddress': fields.get('주소'), 'originalRoadAddress': fields.get('도로명'),
        'orderAmount': amount('주문금액'), 'discountAmount': amount('할인'), 'deliveryTip': amount('배달팁'),
        'payAmount': pay, 'amount': pay, 'customerMemo': fields.get('요청'),
        'requestPaymentCodes': [SMS_PAYMENT.get(fields.get('결제'), 'N')],
        'shopKindCode': 'T' if fields.get('포장') == '예' else 'D', 'items': [],
    }


class Handler(JsonHandler):
    def do_POST(self):
        request = self.read_json()
        form = request.get('body') or {}
        if self.path != '/_partners/order-unlinked/_order':
            return self.send_body(404, packet('DORM_CREATE_RESPONSE', None, '9999', 'not found'))
        try:
            parse = {'BDMM': baemin_order, 'YGYM': yogiyo_order}[form['appCode']]
            order = parse(form['originalData'])
        except (KeyError, ValueError, TypeError) as e:
            return self.send_body(200, packet('DORM_CREATE_RESPONSE', None, '9999', 'cannot parse: %r' % e))
        key = (form['appCode'], order['appSaleNo'])
        if key not in ORDER_NOS:
            ORDER_NOS[key] = next(NEXT_NO)
        order.update(no=ORDER_NOS[key], appCode=form['appCode'], shopNo=form.get('shopNo'),
                     saleNo='%s-%s' % (form.get('shopType'), ORDER_NOS[key]))
        self.send_body(200, packet('DORM_CREATE_RESPONSE', order))


if __name__ == '__main__':
    serve(Handler, PORT)
