-- Couriers for KuaidiActivity (bean model.bean.Kuaidi): number = courier code and logo drawable name,
-- topIdx > 0 for the ten pinned ones (shown highest first), 0 for the rest.
CREATE TABLE kuaidi (RecNo INTEGER PRIMARY KEY, number TEXT, name TEXT, contact TEXT, topIdx INTEGER, sortLetters TEXT);
INSERT INTO kuaidi (number, name, contact, topIdx, sortLetters) VALUES
('shunfeng', '顺丰速运', '95338', 10, 'S'),
('ems', 'EMS', '11183', 9, 'E'),
('zhongtong', '中通快递', '95311', 8, 'Z'),
('yuantong', '圆通速递', '95554', 7, 'Y'),
('shentong', '申通快递', '95543', 6, 'S'),
('yunda', '韵达快递', '95546', 5, 'Y'),
('tiantian', '天天快递', '4001888888', 4, 'T'),
('huitongkuaidi', '百世汇通', '4009565656', 3, 'B'),
('youzhengguonei', '邮政包裹', '11185', 2, 'Y'),
('zhaijisong', '宅急送', '4006789000', 1, 'Z'),
('debangwuliu', '德邦物流', '95353', 0, 'D'),
('jd', '京东快递', '950616', 0, 'J'),
('guotongkuaidi', '国通快递', '4001111123', 0, 'G'),
('quanfengkuaidi', '全峰快递', '4000100001', 0, 'Q'),
('rufengda', '如风达', '4000106660', 0, 'R'),
('tiandihuayu', '天地华宇', '4008086666', 0, 'T'),
('dhl', 'DHL', '95380', 0, 'D'),
('fedex', '联邦快递', '4008861888', 0, 'L'),
('ups', 'UPS', '4008208388', 0, 'U'),
('kuaijiesudi', '快捷速递', '4008333666', 0, 'K');
