// An app script that runs each feature of the module once and prints what comes back.
var mobeelizer = require('ti.mobeelizer.sdk');

Ti.API.info('login with a wrong password: ' + mobeelizer.loginAndWait('alice', 'wrong'));
mobeelizer.login('alice', 'alice-secret', function (status) {
    Ti.API.info('login: ' + (status == mobeelizer.LOGIN_OK ? 'ok' : status));
});
Ti.API.info('logged in: ' + mobeelizer.isLoggedIn());

var db = mobeelizer.getDatabase();
var milk = db.entity('Note');
milk.title = 'Milk';
milk.priority = 2;
var errors = db.save(milk);
Ti.API.info('save Milk: valid ' + errors.isValid() + ', guid ' + (milk.guid ? 'set' : 'missing') + ', modified ' + milk.modified);
var bread = db.entity('Note');
bread.title = 'Bread';
bread.priority = 5;
db.save(bread);

var empty = db.entity('Note');
errors = db.save(empty);
Ti.API.info('save without title: valid ' + errors.isValid() + ', title: ' + errors.getFieldErrors('title')[0].getMessage());
errors = db.save(db.entity('Recipe'));
Ti.API.info('save of an unknown model: ' + errors.getErrors()[0].getMessage());

Ti.API.info('findOne: ' + db.findOne('Note', milk.guid).title + ', exists: ' + db.exists('Note', milk.guid));
Ti.API.info('list: ' + db.list('Note').map(function (note) { return note.title; }).join(', ') + '; count: ' + db.count('Note'));

var R = db.Restriction;
var found = db.find('Note')
    .add(R.disjunction().add(R.like('title', 'M%')).add(R.gt('priority', 4)))
    .addOrder(db.Order.desc('priority'))
    .list();
Ti.API.info('query: ' + found.map(function (note) { return note.title + ' (' + note.priority + ')'; }).join(', '));

var file = mobeelizer.createFile('shopping.txt', Ti.createBlob('milk, bread'));
var again = mobeelizer.getExistingFile('shopping.txt', file.getGuid());
Ti.API.info('file ' + again + ': ' + again.getStream().text);

var phases = [];
mobeelizer.registerSyncStatusListener(function (status) { phases.push(status); });
mobeelizer.sync(function (status) { Ti.API.info('sync: ' + status); });
Ti.API.info('sync phases: ' + phases.join(' > '));
Ti.API.info('sync status: ' + mobeelizer.checkSyncStatus() + ', Milk modified: ' + db.findOne('Note', milk.guid).modified);
Ti.API.info('syncAll: ' + mobeelizer.syncAllAndWait());

Ti.API.info('register for notifications: ' + mobeelizer.registerForRemoteNotifications('device-token-1'));
Ti.API.info('notify the users bob and alice: ' + mobeelizer.sendRemoteNotificationToUsers({ alert: 'Shopping list changed' }, ['bob', 'alice']));
Ti.API.info('unregister: ' + mobeelizer.unregisterForRemoteNotifications());

db.removeObject(milk);
db.remove('Note', bread.guid);
db.removeAll('Note');
Ti.API.info('after removes: ' + db.count('Note'));

mobeelizer.logout();
Ti.API.info('logged in: ' + mobeelizer.isLoggedIn() + ', sync: ' + mobeelizer.syncAndWait());
try {
    db.count('Note');
} catch (e) {
    Ti.API.info('database while logged out: ' + e.message);
}
